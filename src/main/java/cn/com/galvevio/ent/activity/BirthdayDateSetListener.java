/*
 * Takes the date picked in the birthday dialog and stores it on the activity. It writes the date
 * into the birthday field only if it lies before the activity's current calendar time.
 */
package cn.com.galvevio.ent.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Date;

class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {

    final UserInfoActivity activity;

    BirthdayDateSetListener(UserInfoActivity activity){
        this.activity=activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // month arrives zero-based, as Calendar.set expects, so month 0 with day 5 formats as
        // yyyy-01-05.
        activity.year = year;
        activity.month = month;
        activity.day = dayOfMonth;
        activity.birthdayCalendar.set(activity.year, activity.month, activity.day);
        Date birthdayDate = activity.birthdayCalendar.getTime();
        Date currentDate = activity.calendar.getTime();
        // A date on or after the current time is still stored in the fields, but the text stays
        // unchanged.
        if (birthdayDate.before(currentDate)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String date = sdf.format(birthdayDate);
            activity.mBirthdayEt.setText(date);
        }
    }
}
