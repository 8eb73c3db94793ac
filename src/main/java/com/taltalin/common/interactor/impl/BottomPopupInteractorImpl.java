/*
 * Shows bottom wheel pickers for a plain list, a gender list, an integer range, two independent
 * columns and a date, and reports the user's pick through a BottomPopupBackCall as a
 * BottomPopupOptionsBean. Each public entry point only builds the item list and delegates to one
 * of three private builders, which all apply the same title, colors and sizes. Default selections
 * arrive as display strings. getSelectOptions turns them into wheel indexes, and the date picker
 * parses them with the shared date format resource.
 */
package com.taltalin.common.interactor.impl;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.tlf.basic.utils.ListUtils;
import com.tlf.basic.utils.Logger;
import com.tlf.basic.utils.StringUtils;
import com.taltalin.common.backcall.BottomPopupBackCall;
import com.taltalin.common.bean.BottomPopupOptionsBean;
import com.taltalin.common.interactor.IBottomPopupInteractor;
import com.taltalin.support.utils.CalendarUtils;
import com.taltalin.support.utils.DateAncillaryTools;
import com.taltalin.support.utils.ResUtils;
import com.taltalin.trainee.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BottomPopupInteractorImpl implements IBottomPopupInteractor {

    /**
     * Context that every picker is built with, held for this object's lifetime.
     */
    private Context mContext;

    public BottomPopupInteractorImpl(Context context) {
        mContext = context;
    }

    @Override
    public void singlePopup(final List<String> optionsItems, String title, final String selectOptions, final BottomPopupBackCall backCall) {
        singlePickerView(optionsItems, title, selectOptions, backCall);
    }

    /**
     * 性别选择弹出框
     */
    @Override
    public void sexPopup(String selectOptions, BottomPopupBackCall backCall) {
        // Items come from the sex string array resource, which Arrays.asList wraps as a fixed-size
        // list, and the title comes from the user-info sex string.
        String[] strArray = ResUtils.getStringArray(R.array.sex);
        final List<String> sexList = Arrays.asList(strArray);
        singlePickerView(sexList, ResUtils.getStr(R.string.own_user_info_sex), selectOptions, backCall);
    }

    /**
     * 数字范围选择
     * @param startIndex 数字范围开始范围
     * @param endIndex 数字范围结束范围
     * @param title 显示标题
     * @param selectOptions 默认选择的内容
     */
    @Override
    public void numberPopup(int startIndex, int endIndex, String title, String selectOptions, BottomPopupBackCall backCall) {
        List<String> optionsItems = new ArrayList<>();
        // Both bounds are inclusive: start 1 and end 3 give "1", "2", "3", and a start above the
        // end gives an empty list.
        for (int i = startIndex; i < endIndex + 1; i++) {
            optionsItems.add(i+"");
        }
        // selectOptions is matched against these decimal strings, so in the example above "2"
        // selects index 1.
        singlePickerView(optionsItems, title, selectOptions, backCall);
    }

    @Override
    public void multiplePopup(final List<String> optionsItems1, final List<String> optionsItems2,
               String selectOptions1, String selectOptions2, String title, final BottomPopupBackCall backCall) {
        multiplePickerView(optionsItems1, optionsItems2, selectOptions1, selectOptions2, title, backCall);
    }

    /**
     * 日期选择器
     * @param title 显示标题
     * @param selectOptions 默认选择的内容
     */
    @Override
    public void datePopup(String title, String selectOptions, final BottomPopupBackCall backCall) {
        datePickerView(title, selectOptions, backCall);
    }


    /**
      * 滚动底部选择器
      * @param optionsItems 显示选择器数据
      * @param title 显示标题
      * @param selectOptions 默认选择的内容
      */
    private void singlePickerView(final List<String> optionsItems, String title, String selectOptions, final BottomPopupBackCall backCall) {

        //选项选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the wheel index, so the chosen text is read back from the same list
                // and sent together with that index as options1 and pos.
                String tx = optionsItems.get(options1);
                backCall.optionsSelectListener(new BottomPopupOptionsBean(tx, options1));
            }
        }).setSelectOptions(getSelectOptions(optionsItems, selectOptions))
                .setTitleText(title)
                .setSubmitColor(ResUtils.getColor(R.color.theme_font_b_color))
                .setCancelColor(ResUtils.getColor(R.color.theme_font_b_color))
                .setTitleColor(ResUtils.getColor(R.color.theme_font_black_color))
                .setTitleBgColor(ResUtils.getColor(R.color.theme_select_title_bg))
                .setTitleSize(20)
                .setSubCalSize(15)
                .build();
        pvOptions.setPicker(optionsItems);//添加数据源
        pvOptions.show();
    }


    /**
     * 二级滚动选择器
     * @param optionsItems1 显示选择器数据
     * @param title 显示标题
     * @param defaultOptions1 默认选择的内容
     */
    public void multiplePickerView(final List<String> optionsItems1,
            final List<String> optionsItems2, String defaultOptions1, String defaultOptions2, String title,
            final BottomPopupBackCall backcall) {
        //二级联动效果
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Each column's index is read against its own list, and both texts go back as
                // options1 and options2, with pos left at 0.
                String opt1tx = optionsItems1.get(options1);

                String opt2tx = optionsItems2.get(option2);

                backcall.optionsSelectListener(new BottomPopupOptionsBean(opt1tx, opt2tx));
            }
        }).setTitleText(title)//标题文字
                .setSelectOptions(getSelectOptions(optionsItems1, defaultOptions1),
                        getSelectOptions(optionsItems2, defaultOptions2))//设置选择的默认位置
                .setSubmitColor(ResUtils.getColor(R.color.theme_font_b_color))
                .setCancelColor(ResUtils.getColor(R.color.theme_font_b_color))
                .setTitleColor(ResUtils.getColor(R.color.theme_font_black_color))
                .setTitleBgColor(ResUtils.getColor(R.color.theme_select_title_bg))
                .setTitleSize(20)
                .setSubCalSize(15)
                .build();
        // setNPicker gives two independent columns, so the second list does not depend on the
        // first pick; the null third list leaves no third column.
        pvOptions.setNPicker(optionsItems1, optionsItems2, null);
        pvOptions.show();
    }


    /**
     * 时间选择器
     * @param title
     * @param selectOptions
     */
    private void datePickerView(String title, String selectOptions, final BottomPopupBackCall backCall) {
        // Parses the default with the same format resource used for output, so a string handed
        // back by this picker can be passed in as the next default.
        Calendar selectedDate = CalendarUtils.setCalendar(DateAncillaryTools.stringToLong(selectOptions, ResUtils.getStr(R.string.common_select_show_date_format)));
        int selectYear = selectedDate.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so a December default reads as 11.
        int selectMonth = selectedDate.get(Calendar.MONTH);
        int selectDay = selectedDate.get(Calendar.DATE);
        Logger.i(selectYear + "-" +selectMonth + "-" + selectDay);

        Calendar startDate = CalendarUtils.setCalendar();
        Calendar endDate = CalendarUtils.setCalendar();
        // The selectable range runs from 1 January 1930 to 31 December 2050; months here are
        // zero-based, hence 0 and 11.
        startDate.set(1930, 0, 1);
        endDate.set(2050, 11, 31);
        selectedDate.set(selectYear, selectMonth, selectDay);

        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
               try {
                   // Formats the picked date with the same pattern used to parse the default. If
                   // anything throws, the stack trace is printed and the callback is not called.
                   SimpleDateFormat sDateFortmat = new SimpleDateFormat(ResUtils.getStr(R.string.common_select_show_date_format));
                   backCall.optionsSelectListener(new BottomPopupOptionsBean(sDateFortmat.format(date)));
               }catch (Exception e){
                   e.printStackTrace();
               }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 默认全部显示
                .setLabel("年","月", "日", "", "", "")//默认设置为年月日
                .setDate(selectedDate)//默认选中时间
                .setRangDate(startDate, endDate)//开始时间结束时间
                .setTitleText(title)
                .setSubmitColor(ResUtils.getColor(R.color.theme_font_b_color))
                .setCancelColor(ResUtils.getColor(R.color.theme_font_b_color))
                .setTitleColor(ResUtils.getColor(R.color.theme_font_black_color))
                .setTitleBgColor(ResUtils.getColor(R.color.theme_select_title_bg))
                .setTitleSize(20)
                .isCenterLabel(false)
                .setSubCalSize(15)
                .build();
        pvTime.show();
    }

    /**
     * Returns the index of the first item that StringUtils.isEquals matches to selectOptions, or 0
     * when nothing matches or ListUtils reports the list empty. For items "1" to "5", "3" returns
     * 2 and "9" returns 0, so the wheel starts on the first item.
     */
    private int getSelectOptions(List<String> optionsItems, String selectOptions){
        int pos = 0;
        if(!ListUtils.isEmpty(optionsItems)){
            for (int i = 0; i < optionsItems.size(); i++) {
                String options = optionsItems.get(i);
                if(StringUtils.isEquals(options, selectOptions)){
                    pos = i;
                    break;
                }
            }
        }
        return pos;
    }

}
