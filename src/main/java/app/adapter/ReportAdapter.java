/*
 * Binds each ReportBean row with its report text, a fixed background colour, and one of two icons
 * chosen by the bean's selection flag.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.zett.index.bean.ReportBean;

import java.util.List;

public final class ReportAdapter extends BaseQuickAdapter {

	public ReportAdapter(int iresid, List list) {
		super(iresid, list);
	}

	@Override
	public final void convert(BaseViewHolder holder, Object item) {
		ReportBean bean = (ReportBean) item;
		holder.getClass();
		bean.getClass();
		// The icon is chosen only when the row binds, so a row must be rebound after its selection
		// flag changes.
		holder.setText(2131297525, bean.getReportContent()).setImageResource(2131296745, bean.isSelect() ? 2131230999 : 2131231000).setBackgroundColor(2131297616, getContext().getColor(2131099752));
	}

}
