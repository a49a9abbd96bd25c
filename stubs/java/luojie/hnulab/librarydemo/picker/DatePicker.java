// Stand-in for the date picker of a local library module (luojie.hnulab.librarydemo, no registry serves
// it): a dialog with the platform's date picker that reports year, month and day.
package luojie.hnulab.librarydemo.picker;

import android.app.Activity;
import android.app.AlertDialog;

public class DatePicker {
    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    protected final Activity activity;
    private int minYear = 1900;
    private int maxYear = 2100;
    private int year = 2000;
    private int month = 1;
    private int day = 1;
    private OnYearMonthDayPickListener listener;

    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
    }

    public void setRange(int startYear, int endYear) {
        minYear = startYear;
        maxYear = endYear;
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setDividerVisible(boolean visible) {
    }

    public void setOffset(int offset) {
    }

    public void setPadding(int padding) {
    }

    public void setLineSpaceMultiplier(float multiplier) {
    }

    public void setUseWeight(boolean useWeight) {
    }

    public void setGravity(int gravity) {
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        android.widget.DatePicker picker = new android.widget.DatePicker(activity);
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(minYear, 0, 1);
        picker.setMinDate(c.getTimeInMillis());
        c.set(maxYear, 11, 31);
        picker.setMaxDate(c.getTimeInMillis());
        picker.updateDate(year, month - 1, day);
        new AlertDialog.Builder(activity).setView(picker)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    if (listener != null) {
                        listener.onDatePicked(String.valueOf(picker.getYear()), String.valueOf(picker.getMonth() + 1),
                                String.valueOf(picker.getDayOfMonth()));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
