/*
 * Builds a dialog in code, with no layout file: a text field above a list. Every change to the
 * text calls filter, which rebuilds two lists together. shown holds the matching users and the
 * adapter holds their display lines, so one row position indexes both. The constructor runs one
 * empty filter so that every user appears before anything is typed. A row click hands shown's user
 * at that position to the listener and then dismisses the dialog.
 */
package thwy.cust.android.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.bean.Main.UserBean;

/**
 * A list of contacts that narrows to the entries whose name or number holds the typed text; a pick
 * reports the entry and closes the dialog.
 */
public class FilterableListDialog extends Dialog {

    public interface OnListItemSelectedListener {
        void onItemSelected(UserBean data);
    }

    /**
     * The caller's list reference is kept as given and read again on every filter pass, so later
     * changes to it show on the next keystroke.
     */
    private final List<UserBean> all;
    /**
     * Always the same length and order as the adapter's lines; onItemClick depends on this to turn
     * a row position into a user.
     */
    private final List<UserBean> shown = new ArrayList<>();
    private final ArrayAdapter<String> adapter;

    private FilterableListDialog(Context context, List<UserBean> users, final OnListItemSelectedListener listener) {
        super(context);
        this.all = users;
        setTitle(R.string.index_contacts);
        EditText filter = new EditText(context);
        filter.setHint(R.string.index_contacts_filter);
        ListView listView = new ListView(context);
        // Starts from an empty list of lines; filter is the only place that fills it.
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(filter);
        layout.addView(listView);
        setContentView(layout);
        filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemSelected(shown.get(position));
                dismiss();
            }
        });
        // Without this first pass the list would stay empty until the user typed something.
        filter("");
    }

    /**
     * The dialog is only built here, not shown, so the caller still has to call show.
     */
    public static FilterableListDialog create(Context context, ArrayList<UserBean> users, OnListItemSelectedListener listener) {
        return new FilterableListDialog(context, users, listener);
    }

    /**
     * Matching is a case-sensitive substring test of the trimmed text against the name, two spaces
     * and the mobile number. Empty or all-space text matches every user. Typing one surname
     * character keeps just the users whose line contains it.
     */
    private void filter(String text) {
        shown.clear();
        adapter.clear();
        for (UserBean user : all) {
            // Concatenation turns a null name or number into the text "null", which then takes
            // part in the match.
            String line = user.getName() + "  " + user.getMobileTel();
            if (line.contains(text.trim())) {
                shown.add(user);
                adapter.add(line);
            }
        }
    }
}
