/*
 * Builds, but does not show, an AlertDialog holding a DatePicker above a 24-hour TimePicker; flags
 * hide either one. One Calendar, seeded from the target's text or from the current moment, feeds
 * both pickers. On OK it receives the picked values, so the fields owned by a hidden picker keep
 * their seeded values.
 */
package thwy.cust.android.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A dialog to pick a date and/or a time; OK writes the choice into the target TextView in the
 * given pattern. It starts from the date the TextView already shows when that text fits the
 * pattern, else from now.
 */
public class DatePickDialogView {
    private final Activity activity;

    public DatePickDialogView(Activity activity) {
        this.activity = activity;
    }

    public AlertDialog dateTimePickDialog(final TextView target, boolean showDate, boolean showTime, String pattern) {
        final SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        final Calendar calendar = Calendar.getInstance();
        try {
            // Text that does not parse, an empty text included, throws ParseException and leaves
            // the calendar at now.
            calendar.setTime(format.parse(target.getText().toString()));
        } catch (ParseException e) {
            // not a date in this pattern: start from now
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(activity);
        // Calendar months and DatePicker months both count from zero, so no adjustment is needed
        // either way.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        datePicker.setVisibility(showDate ? View.VISIBLE : View.GONE);
        layout.addView(datePicker);
        final TimePicker timePicker = new TimePicker(activity);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        timePicker.setVisibility(showTime ? View.VISIBLE : View.GONE);
        layout.addView(timePicker);
        return new AlertDialog.Builder(activity)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A hidden picker still holds its seeded value, so a date-only dialog
                        // keeps the seeded time of day. Seconds are never set and stay as seeded.
                        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                        // Written back in the same pattern: with HH:mm a pick of 9:05 becomes
                        // 09:05.
                        target.setText(format.format(calendar.getTime()));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
