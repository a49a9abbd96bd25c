/*
 * Handles the buttons of ReportActivity by type. Type 0 closes the screen, 1 submits a report with
 * empty content, and any other value submits the content of the first selected reason. The report
 * id and report type come from static fields on ReportActivity, and the reasons come from its
 * reportItems holder.
 */
package app.home.ui;

import android.view.View;

import com.drabetro.zett.R;
import com.drabetro.zett.index.bean.ReportBean;
import com.drabetro.zett.index.ui.ReportActivity;
import com.drabetro.zett.utils.ToastUtils;
import com.drabetro.zett.index.vm.ReportViewModel;

import java.util.Iterator;
import java.util.List;

public final class ReportClickListener implements View.OnClickListener {

    public final int type;
    public final ReportActivity activity;

    public ReportClickListener(ReportActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {

            case 0: {
                activity.finish();
                break;
            }

            case 1: {
                // Type 1 sends the report with empty content and does not check for a selection.
                int i = ReportActivity.reportId;
                ((ReportViewModel) activity.reportViewModel.getValue()).reportAdd(i, ReportActivity.reportType, "");
                break;
            }

            default: {
                ReportBean submittedReport;
                ReportActivity reportActivity = activity;
                List<ReportBean> reportList = (List<ReportBean>) reportActivity.reportItems.getValue();
                Iterator<ReportBean> iter = reportList.iterator();
                // The linear scan stops at the first selected item; if none is selected, the
                // result stays null.
                while (true) {
                    if (!iter.hasNext()) {
                        submittedReport = null;
                        break;
                    }
                    ReportBean pendingItem = iter.next();
                    if (pendingItem.isSelect()) {
                        submittedReport = pendingItem;
                        break;
                    }
                }
                String reportInputContent = "";
                if (submittedReport != null) {
                    reportInputContent = submittedReport.getReportContent();
                }
                // Content is empty when nothing is selected or the chosen item has null or empty
                // text. In that case only a hint toast is shown and no request goes out.
                if (reportInputContent != null && reportInputContent.length() != 0) {
                    ((ReportViewModel) reportActivity.reportViewModel.getValue()).reportAdd(ReportActivity.reportId, ReportActivity.reportType, reportInputContent);
                } else {
                    String hintText = activity.getResources().getString(R.string.select_report_please);
                    ToastUtils.showToast(hintText);
                }
                break;
            }
        }
    }
}
