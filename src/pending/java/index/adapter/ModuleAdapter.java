/*
 * Binds each Module row: a title, a nested RecyclerView and a more view. The module's style
 * chooses the nested list's margins, layout manager, adapter and click handling. Styles 1 and 2
 * use a RecordListAdapter whose item listener is a ResItemClickListener, while style 3 uses an
 * IndexMultiAdapter over the content in reverse order. Each style shows at most four entries and
 * wires the more view to a listener that appends the rest. openResource maps a ResBean's type to
 * the screen that opens it, and ResItemClickListener calls it back.
 */
package index.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.zett.R;
import com.drabetro.zett.app.ResType;
import com.drabetro.zett.deepLinking.DeepLinkingUtils;
import com.drabetro.zett.index.bean.Module;
import com.drabetro.zett.index.bean.ResBean;
import com.drabetro.zett.subject.adapter.SubjectDetailsAdapter$convert$1;
import com.drabetro.zett.subject.adapter.SubjectDetailsAdapter$convert$4;
import com.drabetro.zett.subject.adapter.SubjectDetailsAdapter$convert$7;
import com.drabetro.zett.utils.DisplayUtils;
import com.drabetro.zett.utils.ToastUtils;

import access.AccessGate;
import app.home.adapter.IndexMultiAdapter;
import converter.VideoInfoConverter;
import kotlin.collections.CollectionsKt;
import opener.ContentOpener;
import records.RecordListAdapter;
import volume.VolumeUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class ModuleAdapter extends BaseQuickAdapter {
    @Override
    public void convert(BaseViewHolder holder, Object payload) {
        Module info = (Module)payload;
        holder.setText(2131297337, info.getTitle());
        RecyclerView recyclerView = (RecyclerView)holder.getView(2131297336);
        // A non-fixed size and disabled nested scrolling let the inner list size itself to its
        // content while the outer list handles scrolling.
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        TextView moreView = (TextView)holder.getView(2131297335);
        int style = info.getStyle();
        // A style other than 1, 2 or 3 sets nothing on the nested list or the more view.
        switch(style) {
            case 1: {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)recyclerView.getLayoutParams();
                // Styles 1 and 2 inset the nested list by 15dp at the start and 3dp at the end,
                // while style 3 sets all margins to zero.
                linearParams.setMargins(DisplayUtils.dp2px(15f), 0, DisplayUtils.dp2px(3f), 0);
                recyclerView.setLayoutParams(linearParams);
                RecyclerView.LayoutManager layoutManager1 = new SubjectDetailsAdapter$convert$1(1);
                recyclerView.setLayoutManager(layoutManager1);
                final RecordListAdapter adapter = new RecordListAdapter(false);
                // A ResItemClickListener of kind 0 is stored in the adapter's f field. That
                // listener looks up the item at the given position in this RecordListAdapter and
                // passes it to openResource.
                adapter.f = new ResItemClickListener(this, adapter, 0);
                List list = info.getContentList();
                // When the content list is null, the adapter stays empty and the more view keeps
                // whatever visibility it had.
                if (list != null) {
                    // Only the first four entries are shown at first. With seven entries the more
                    // view appears, and its listener later appends entries 4 to 6. Lists of four
                    // or fewer entries are shown in full and the more view is hidden.
                    if (list.size() > 4) {
                        adapter.setList(list.subList(0, 4));
                        moreView.setVisibility(View.VISIBLE);
                        moreView.setOnClickListener(new ShowMoreClickListener(adapter, list, moreView, 0));
                    } else {
                        adapter.setList(list);
                        moreView.setVisibility(View.GONE);
                    }
                }
                recyclerView.setAdapter(adapter);
                return;
            }
            case 2: {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)recyclerView.getLayoutParams();
                linearParams.setMargins(DisplayUtils.dp2px(15f), 0, DisplayUtils.dp2px(3f), 0);
                recyclerView.setLayoutParams(linearParams);
                RecyclerView.LayoutManager layoutManager1 = new SubjectDetailsAdapter$convert$4(2);
                recyclerView.setLayoutManager(layoutManager1);
                final RecordListAdapter adapter = new RecordListAdapter(false);
                // Style 2 differs from style 1 only in its layout manager, this w(false) call and
                // listener kind 1.
                adapter.w(false);
                adapter.f = new ResItemClickListener(this, adapter, 1);
                List list = info.getContentList();
                if (list != null) {
                    if (list.size() > 4) {
                        adapter.setList(list.subList(0, 4));
                        moreView.setVisibility(View.VISIBLE);
                        moreView.setOnClickListener(new ShowMoreClickListener(adapter, list, moreView, 1));
                    } else {
                        adapter.setList(list);
                        moreView.setVisibility(View.GONE);
                    }
                }
                recyclerView.setAdapter(adapter);
                return;
            }
            case 3: {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)recyclerView.getLayoutParams();
                linearParams.setMargins(0, 0, 0, 0);
                recyclerView.setLayoutParams(linearParams);
                RecyclerView.LayoutManager layoutManager1 = new SubjectDetailsAdapter$convert$7(1);
                recyclerView.setLayoutManager(layoutManager1);
                IndexMultiAdapter adapter1 = new IndexMultiAdapter(2131492961, 2, null);
                // Stores a listener built from this adapter and adapter1 in adapter1's f field.
                adapter1.f = new com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.e_2(3, this, adapter1);
                List<ResBean> mResult = info.getContentList();
                if (mResult != null) {
                    // 倒序
                    Iterable<ResBean> iterable = mResult;
                    List resultList;
                    // Reverses a copy, so the module's own list keeps its order, and lists of zero
                    // or one item only need copying. For [A, B, C, D, E, F] the result is [F, E,
                    // D, C, B, A]: F to C are shown first and the more click appends B and A.
                    if (iterable instanceof Collection && ((Collection) iterable).size() <= 1) {
                        resultList = CollectionsKt.toList(iterable);
                    } else {
                        resultList = CollectionsKt.toMutableList(iterable);
                        Collections.reverse(resultList);
                    }
                    if (resultList.size() > 4) {
                        adapter1.setList(resultList.subList(0, 4));
                        moreView.setVisibility(View.VISIBLE);
                        // Unlike styles 1 and 2, this expansion goes through
                        // ExpandListClickListener, which detaches and reattaches the adapter.
                        moreView.setOnClickListener(new ExpandListClickListener(recyclerView, adapter1, resultList, moreView));
                    } else {
                        adapter1.setList(resultList);
                        moreView.setVisibility(View.GONE);
                    }
                }

                recyclerView.setAdapter(adapter1);
                break;
            }
            default:
        }

    }

    /**
     * Opens a content item according to its type. The type string must exactly match a ResType
     * constant name, because valueOf is case sensitive.
     */
    public final void openResource(ResBean bean) {
        try {
            ResType type;
            // An unknown or null type makes valueOf throw, and the catch below turns that into a
            // toast.
            type = ResType.valueOf(bean.getType());
            switch (type) {
                case ARTICLE:
                    VolumeUtils.openArticle(this.getContext(), bean.getId());
                    break;
                case VIDEO:
                case STREAM:
                    // Video and stream items share one opener, which also receives the raw type
                    // string.
                    ContentOpener.openVideo(bean.getId(), bean.getType(), this.getContext());
                    break;
                case SUBJECT:
                    VideoInfoConverter.openSubject(this.getContext(), String.valueOf(bean.getId()));
                    break;
                case H5:
                    // A null data object on the bean throws here and also ends in the toast.
                    DeepLinkingUtils.showDeepLinkingForH5(this.getContext(), bean.getData().getLink(), bean);
                    break;
                case QA:
                    // QA and quiz items first go through AccessGate.checkAccess, with a
                    // QaQuizOpener of kind 0 or 1 as the action that opens the detail page.
                    AccessGate.checkAccess(this.getContext(), true, new QaQuizOpener(this, bean, 0));
                    break;
                case QUIZ:
                    AccessGate.checkAccess(this.getContext(), true, new QaQuizOpener(this, bean, 1));
                    break;
                // Any other ResType constant is ignored without feedback.
                default:
            }
        } catch (Exception e) {
            // Any exception from the type lookup or from an opener shows the app_resouce_type
            // string followed by the raw type, for example that text followed by null when the
            // type is missing.
            ToastUtils.showToast(this.getContext().getString(R.string.app_resouce_type) + bean.getType());
        }


    }


    public ModuleAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }
}
