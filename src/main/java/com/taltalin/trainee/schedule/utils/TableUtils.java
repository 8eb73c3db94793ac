/*
 * Lazily created singleton that precomputes the schedule grid in screen pixels. With the default
 * counts the grid has seven columns, each cut into 32 half-height rows, and a TableInfoBean per
 * cell holds its indexes, pixel bounds and time-slot label. A separate table of time rows is keyed
 * by slot number. Column width is one eighth of the display width, and row height shrinks when
 * ScheduleFragment.ZOOM_TAG is non-zero. refreshTableInfo rebuilds both tables from the current
 * sizes and then refreshes AreaSource.
 */
package com.taltalin.trainee.schedule.utils;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.DisplayMetrics;
import android.util.SparseArray;

import com.tlf.basic.utils.StringUtils;
import com.taltalin.support.utils.ResUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.schedule.bean.AreaSource;
import com.taltalin.trainee.schedule.bean.TableAreaBean;
import com.taltalin.trainee.schedule.bean.TableInfoBean;
import com.taltalin.trainee.schedule.ui.fragment.ScheduleFragment;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class TableUtils {
    /**
     * 表格行数
     */
    public static int TABLE_ROW_COUNT = 16;

    /**
     * 表格列数
     */
    public static int TABLE_COL_COUNT = 8;

    /**
     * 默认时间index
     */
    public static int TABLE_TIME_START_INDEX = 16;

    /**
     * 单询时间长度
     */
    public static int TABLE_TIME_SIZE = 49;

    private static volatile TableUtils instance = null;

    private TableUtils() {
        // Labels are loaded first so that both geometry builders find them in place;
        // getTableTimeValue would also load them on demand.
        setTableTime();
        setTableTimeInfo();
        setTableItemInfo();
    }

    public static TableUtils getInstance() {
        if (instance == null) {
            synchronized (TableUtils.class) {
                if (instance == null) {
                    instance = new TableUtils();
                }
            }
        }
        return instance;
    }

    private SparseArray<TableInfoBean> tableTimeInfo = new SparseArray<>();
    private SparseArray<String> tableTime = new SparseArray<>();
    private SparseArray<TableAreaBean> tableItemInfo = new SparseArray<>();


    public TableAreaBean getTableAreaBean(int index) {
        // valueAt takes a position, not a key. With the default counts, cell keys run from 0 to
        // 223 with no gaps, so position and key coincide.
        return TableUtils.getInstance().getTableItemInfo().valueAt(index);
    }

    public SparseArray<TableAreaBean> getTableItemInfo() {

        if (tableItemInfo == null || tableItemInfo.size() <= 0) {
            setTableItemInfo();
        }

        return tableItemInfo;
    }


    /**
     * update table
     */

    public void refreshTableInfo() {
        // setTableItemInfo does not clear the table but writes the same keys again, so old cells
        // are replaced rather than added.
        setTableItemInfo();
        setTableTimeInfo();
        //refresh 可用区域
        AreaSource.getInstance().refreshAreaSource();
    }

    /**
     * 获取表格高度
     */

    public int getTableHeight() {
        DisplayMetrics dm = BaseApplication.appContext.getResources().getDisplayMetrics();
        int screewidth = dm.widthPixels;
        // For a 1080-pixel-wide screen this gives 1080 / 8 - 10 = 125 normally, and 1080 / 12.5 =
        // 86.4, cut to 86, when zoomed.
        int tableHeight = screewidth / 8 - 10;
        if (ScheduleFragment.ZOOM_TAG != 0) {
            tableHeight = (int) (screewidth / 12.5);
        }
        return tableHeight;
    }

    /**
     * 获取表格宽度
     */

    public float getTableWidth() {
        DisplayMetrics dm = BaseApplication.appContext.getResources().getDisplayMetrics();
        int screewidth = dm.widthPixels;
        float tableWidth = screewidth * 1.0f / 8;

        return tableWidth;
    }


    //<editor-fold desc="getTableTime">
    public SparseArray<String> getTableTime() {
        if (tableTime == null || tableTime.size() <= 0) {
            setTableTime();
        }
        return tableTime;
    }

    public String getTableTimeValue(int key) {
        if (tableTime == null || tableTime.size() <= 0) {
            setTableTime();
        }
        return tableTime.get(key);
    }

    /**
     * 获取时间段
     *
     * @param key        时间段索引
     * @param start_time 是否是开始时间
     */
    public String getTableTimeValue(int key, boolean start_time) {
        if (tableTime == null || tableTime.size() <= 0) {
            setTableTime();
        }
        if (start_time) {
            return tableTime.get(key);
        }
        // An end label is the label of the next key: slot 16 ends where slot 17 starts.
        return tableTime.get(key + 1);
    }

    public int getTableTimeKey(String value, boolean start_time) {
        if (tableTime == null || tableTime.size() <= 0) {
            setTableTime();
        }

        int index = -1;
        for (int i = 0; i < tableTime.size(); i++) {
            if (StringUtils.isEquals(value, tableTime.get(tableTime.keyAt(i)))) {
                // For an end label, returns the key at the previous position, the inverse of
                // getTableTimeValue(key, false). With consecutive keys, a label found under 17
                // gives 16.
                index = start_time ? tableTime.keyAt(i) : tableTime.keyAt(i - 1);
                break;
            }
        }

        return index;
    }

    private void setTableTime() {
        String[] tableTimeValue = ResUtils.getStringArray(R.array.schedule_time_table_key);
        int[] tableTimeKey = ResUtils.getIntArray(R.array.schedule_time_table_value_2);
        for (int i = 0; i < tableTimeValue.length; i++) {
            tableTime.put(tableTimeKey[i], tableTimeValue[i]);
        }
    }

    //</editor-fold>


    /**
     * 设置表格中每个Item信息
     */
    private void setTableItemInfo() {
        float tableWidth = getTableWidth();
        int tableHeight = getTableHeight();

        // Columns start at 1, so cells begin one column width in from the left edge and the first
        // of the eight columns gets no cells; colIndex is stored zero-based.
        for (int col = 1; col < TABLE_COL_COUNT; col++) {
            for (int row = 0; row < TABLE_ROW_COUNT * 2; row++) {
                TableAreaBean tableAreaBean = new TableAreaBean();
                TableInfoBean bean = new TableInfoBean();
                bean.setColIndex(col - 1);
                bean.setRowIndex(row);
                bean.setStartColArea(col * tableWidth);
                bean.setEndColArea((col + 1) * tableWidth);
                if (row == 0) {
                    bean.setStartRowArea(0);
                } else {
                    // Each bound is computed from the row number, so adjacent rows share edges:
                    // with tableHeight 125, row 3 spans 187 to 250 and row 4 starts at 250.
                    bean.setStartRowArea(row * tableHeight / 2);
                }

                bean.setEndRowArea((row + 1) * tableHeight / 2);

                // Row r shows the label of slot TABLE_TIME_START_INDEX + r, so row 0 is slot 16.
                // timeKey is looked up back from that label and is the smallest key carrying it.
                bean.setTimeValue(getTableTimeValue(TABLE_TIME_START_INDEX + row));
                bean.setTimeKey(getTableTimeKey(bean.getTimeValue(), true));
                tableAreaBean.setTableInfoBean(bean);
                // 按列依次存储，每列占 TABLE_ROW_COUNT * 2 个位置
                int key = bean.getColIndex() * (TABLE_ROW_COUNT * 2) + bean.getRowIndex();
                tableItemInfo.put(key, tableAreaBean);

            }

        }

    }


    public TableInfoBean getTableTimeInfo(int key) {

        if (tableTimeInfo == null || tableTimeInfo.size() <= 0) {
            setTableTimeInfo();
        }

        return tableTimeInfo.get(key);
    }

    /**
     * 获取表格时间信息
     */

    private void setTableTimeInfo() {


        // Cleared because refreshTableInfo calls this again.
        tableTimeInfo.clear();
        // Covers slots 16 to 48, which is 33 rows. With tableHeight 125, slot 18 starts at 2 * 125
        // / 2 = 125 and ends at 125 + 62 = 187.
        for (int i = TABLE_TIME_START_INDEX; i < TABLE_TIME_SIZE; i++) {
            TableInfoBean bean = new TableInfoBean();
            bean.setRowIndex(i);
            bean.setTimeValue(getTableTimeValue(i));
            bean.setTimeKey(i);
            bean.setStartRowArea((i - TABLE_TIME_START_INDEX) * getTableHeight() / 2);
            bean.setEndRowArea(bean.getStartRowArea() + getTableHeight() / 2);
            tableTimeInfo.put(i, bean);
        }
    }
}
