/*
 * Formats and shows the work types a recruitment asks for. fillWorkTypeText maps each type code to
 * a display name through key-value lists and writes entries like name（count） into a TextView.
 * setupWorkTypeGrid puts the types into a grid through WorkTypeAdapter. Both are reached through
 * one shared instance and keep no state between calls.
 */
package com.garlavo.zhuangxiuge.helper;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.garlavo.zhuangxiuge.adapter.WorkTypeAdapter;
import com.garlavo.zhuangxiuge.bean.KeyValue;
import com.garlavo.zhuangxiuge.bean.RecruitWorkType;
import com.garlavo.zhuangxiuge.view.NoScrollGridView;

import java.util.List;

public class WorkTypeHelper {
    private static volatile WorkTypeHelper instance = null;

    /**
     * Creates the instance on the first call; later calls return that same object.
     */
    public static synchronized WorkTypeHelper getInstance() {
        if (instance == null) {
            synchronized (WorkTypeHelper.class) {
                if (instance == null) {
                    instance = new WorkTypeHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Entries are joined with no separator, and a newline goes before the 4th, 7th, 10th matched
     * entry. Example: five matches give A（1）B（2）C（3）, a newline, then D（4）E（5). Codes missing from
     * the dictionary are skipped and not counted. workType and extendWorkType must be non-null
     * whenever their list has items.
     */
    public void fillWorkTypeText(int lines, TextView workTypeText, List<RecruitWorkType> workTypes, List<RecruitWorkType> extendWorkTypes, List<KeyValue> workType, List<KeyValue> extendWorkType) {
        StringBuffer stringBuffer = new StringBuffer();
        int number = 0;
        if (workTypes != null && workTypes.size() > 0) {
            for (int i = 0; i < workTypes.size(); i++) {
                String str = "";
                for (int j = 0; j < workType.size(); j++) {
                    if (workTypes.get(i).getWork_type() == workType.get(j).getKey()) {
                        str = workType.get(j).getVal();
                        number++;
                        break;
                    }
                }
                if (!TextUtils.isEmpty(str)) {
                    // 每三项换一行
                    if (number % 3 == 1 && number > 3) {
                        stringBuffer.append("\n");
                    }
                    stringBuffer.append(str + "（" + workTypes.get(i).getWorker_num() + "）");
                }
            }
        }
        if (extendWorkTypes != null && extendWorkTypes.size() > 0) {
            int num = 0;
            for (int i = 0; i < extendWorkTypes.size(); i++) {
                String str = "";
                for (int j = 0; j < extendWorkType.size(); j++) {
                    if (extendWorkTypes.get(i).getWork_type() == extendWorkType.get(j).getKey()) {
                        str = extendWorkType.get(j).getVal();
                        num++;
                        break;
                    }
                }
                if (!TextUtils.isEmpty(str)) {
                    // Counting continues from the first list: after two main entries, the second
                    // extend entry is fourth overall and starts a new line.
                    if ((number + num) % 3 == 1 && number + num > 3) {
                        stringBuffer.append("\n");
                    }
                    stringBuffer.append(str + "（" + extendWorkTypes.get(i).getWorker_num() + "）");
                }
            }
        }
        workTypeText.setText(stringBuffer.toString());
    }

    public void setupWorkTypeGrid(Context context, NoScrollGridView gridView, List<RecruitWorkType> workTypes, int num) {
        WorkTypeAdapter workTypeAdapter = new WorkTypeAdapter(context, workTypes);
        gridView.setAdapter(workTypeAdapter);
        gridView.setNumColumns(num);
        // A transparent selector hides the pressed highlight on grid items.
        gridView.setSelector(new ColorDrawable(0));
    }
}
