/*
 * Inflates two generated data-binding classes under Robolectric and uses reflection to check that
 * every instance field holding an object is non-null after inflation. A failed check names the
 * field, which points straight at the view that was not mapped. The helper accepts any
 * ViewDataBinding, so more layouts can be added with one line each.
 */
package app.databinding;

import static org.junit.Assert.assertNotNull;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    private static void assertEveryViewMapped(ViewDataBinding binding) throws IllegalAccessException {
        for (Field field : binding.getClass().getDeclaredFields()) {
            // Static fields are skipped, and so are primitive ones, since those can never be null.
            if (!Modifier.isStatic(field.getModifiers())) {
                // Binding fields may be non-public, so access is forced before each read.
                field.setAccessible(true);
                if (!field.getType().isPrimitive()) assertNotNull(field.getName(), field.get(binding));
            }
        }
    }

    @Test
    public void inviteAndLeaseHouseDetailInflateTheirLayoutsWithEveryViewMapped() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        assertEveryViewMapped(InviteBinding.inflate(inflater));
        // This overload takes no parent and does not attach, so only the binding's own views are
        // checked.
        assertEveryViewMapped(LeaseHouseDetailBinding.inflate(inflater, null, false));
    }
}
