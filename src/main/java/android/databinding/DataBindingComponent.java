package android.databinding;

/** The data-binding compiler's per-app component; this app binds no adapters through it. */
public interface DataBindingComponent {
}
