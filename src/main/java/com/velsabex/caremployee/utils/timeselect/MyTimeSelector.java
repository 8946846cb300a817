package com.velsabex.caremployee.utils.timeselect;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间选择器: a dialog with the platform DatePicker (and a 24-hour TimePicker in MODE.YMDHM)
 * limited to the start and end times given ("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or
 * "yyyy-MM-dd"). "确定" hands the picked time to ResultHandler.handle as "yyyy-MM-dd HH:mm"
 * (MODE.YMDHM, the default) or "yyyy-MM-dd" (MODE.YMD); the clear button calls
 * ResultHandler.clear(); "取消" only closes.
 */
public class MyTimeSelector {

    /** YMD 只选年月日, YMDHM 选年月日时分 */
    public enum MODE {
        YMD, YMDHM
    }

    public interface ResultHandler {
        void handle(String time);

        void clear();
    }

    private static final String[] INPUT_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    private Context context;
    private ResultHandler handler;
    private Calendar startCalendar;
    private Calendar endCalendar;
    private String clearText;
    private boolean showClear;
    private MODE mode = MODE.YMDHM;
    private boolean isLoop = true;

    /**
     * The clear button is shown when clearText is not empty.
     */
    public MyTimeSelector(Context context, ResultHandler handler, String startDate, String endDate, String clearText) {
        this(context, handler, startDate, endDate, clearText, clearText != null && !clearText.isEmpty());
    }

    /**
     * @param startDate 可选的最早时间; an unreadable value leaves that end open
     * @param endDate   可选的最晚时间; ignored when earlier than startDate
     * @param clearText 清除按钮的文字
     * @param showClear whether the clear button is shown
     */
    public MyTimeSelector(Context context, ResultHandler handler, String startDate, String endDate, String clearText, boolean showClear) {
        this.context = context;
        this.handler = handler;
        this.startCalendar = parse(startDate);
        this.endCalendar = parse(endDate);
        if (startCalendar != null && endCalendar != null && endCalendar.before(startCalendar)) {
            endCalendar = null;
        }
        this.clearText = clearText;
        this.showClear = showClear;
    }

    public void setMode(MODE mode) {
        this.mode = mode;
    }

    /**
     * Whether the wheels wrap around. Kept for callers; the platform pickers used here decide
     * wrapping themselves.
     */
    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    public void show() {
        Calendar initial = clamp(Calendar.getInstance());
        final DatePicker datePicker = new DatePicker(context);
        if (startCalendar != null) {
            datePicker.setMinDate(startCalendar.getTimeInMillis());
        }
        if (endCalendar != null) {
            datePicker.setMaxDate(endCalendar.getTimeInMillis());
        }
        datePicker.updateDate(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(datePicker);
        final TimePicker timePicker;
        if (mode == MODE.YMDHM) {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(initial.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(initial.get(Calendar.MINUTE));
            layout.addView(timePicker);
        } else {
            timePicker = null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar picked = Calendar.getInstance();
                        picked.clear();
                        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                        if (timePicker != null) {
                            picked.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                            picked.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                            picked = clamp(picked);
                        }
                        String pattern = mode == MODE.YMD ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm";
                        if (handler != null) {
                            handler.handle(new SimpleDateFormat(pattern, Locale.getDefault()).format(picked.getTime()));
                        }
                    }
                })
                .setNegativeButton("取消", null);
        if (showClear) {
            builder.setNeutralButton(clearText == null || clearText.isEmpty() ? "清除" : clearText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (handler != null) {
                        handler.clear();
                    }
                }
            });
        }
        builder.show();
    }

    /** Moves a time into [start, end] to the minute, so a picked hour cannot leave the range. */
    private Calendar clamp(Calendar calendar) {
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (startCalendar != null && calendar.before(startCalendar)) {
            calendar.setTimeInMillis(startCalendar.getTimeInMillis());
        }
        if (endCalendar != null && calendar.after(endCalendar)) {
            calendar.setTimeInMillis(endCalendar.getTimeInMillis());
        }
        return calendar;
    }

    private static Calendar parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        for (String pattern : INPUT_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            format.setLenient(false);
            try {
                Date date = format.parse(text.trim());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                return calendar;
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }
}
