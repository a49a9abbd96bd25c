/*
 * Shows the menu subscription screen, where the children of the chosen menu category are listed.
 * initData loads two things from AppData for the "menuID" intent extra: the category list, and a
 * map from each category id to its child list. initView builds both lists and hides the category
 * list, so users only ever see the child list. afterViewInit posts a click on the category at
 * currentPosition, and onItemClick moves that category's children into the child adapter. While
 * registered, EBCategoryEntity events reach EBCategoryUpdate, which reloads the map when the
 * changed column belongs to this menu; the registration is dropped in onStop.
 */
package com.drabetro.cloud.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.drabetro.cloud.adapters.CategoryListAdapter;
import com.drabetro.cloud.adapters.IndicatorTypeAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppData;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.EBCategoryEntity;
import com.drabetro.cloud.entities.IndicatorEntity;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.zett.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 菜单订阅activity
 */
public class IndicatorSubAty extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView typeListView, childListView;// 用于显示菜单分类和子分类的listView
    private List<IndicatorEntity.Indicator> indicators;// 菜单分类实体类集合
    private List<MenuChildEntity> childMenus;// 子菜单实体类集合
    private IndicatorTypeAdapter typeAdapter;// 显示菜单分类的适配器
    private CategoryListAdapter childAdapter;// 子分类的适配器
    private Context context;

    private int themeColor;// 主题色

    /**
     * Index clicked automatically once the category list is laid out; 0 picks the first category,
     * which is the default category when one exists.
     */
    private int currentPosition = 0;// 初始显示的位置

    //菜单的id
    private int menuId;

    //子分类map集合 ，key对应菜单分类的ID，value对应菜单分类下的子分类
    private HashMap<Integer, List<MenuChildEntity>> childMenusMap;
    private TextView rightTextView;
    private TextView centerTextView;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_indicatorsub;
    }

    /**
     * 初始化实体类集合
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        context = this;
        // -1 when the extra is absent; the value is passed to both AppData lookups and compared
        // with the parent id in EBCategoryUpdate.
        menuId = getIntent().getIntExtra("menuID", -1);
        // Starts empty so the child adapter has a list before any category is clicked; refreshData
        // later swaps in the chosen category's list.
        childMenus = new ArrayList<>();
        indicators = AppData.getInstance().getMenus(context, menuId);
        // The lists in this map are changed in place: initView and onItemClick both remove entries
        // from them, so those removals persist across clicks.
        childMenusMap = AppData.getInstance().getMenusHashMap(context, menuId);
    }

    @Override
    protected void initView() {
        themeColor = ActivityUtils.getThemeColor(context);
        typeListView = (ListView) findView(R.id.lv_indicatype);
        childListView = (ListView) findView(R.id.lv_indicachild);
        childAdapter = new CategoryListAdapter(context, childMenus);
        childListView.setAdapter(childAdapter);
        typeAdapter = new IndicatorTypeAdapter(activity, indicators);
        typeListView.setAdapter(typeAdapter);
        typeListView.setOnItemClickListener(this);

        // 完成按钮
        rightTextView = (TextView) findView(R.id.tx_indicatorright);
        rightTextView.setTextColor(themeColor);
        rightTextView.setText(getString(R.string.subscribe_over));
        rightTextView.setOnClickListener(this);
        // 中间标题
        centerTextView = (TextView) findView(R.id.tx_indicatorcentra);
        centerTextView.setText(getString(R.string.subscribe_reco));
        centerTextView.setVisibility(View.INVISIBLE);

        //默认分类不显示第一个子分类
        String defaultText = getString(R.string.subscribe_default);
        //菜单分类第一个为默认分类时
        if (defaultText
                .equals(((IndicatorEntity.Indicator) typeListView.getAdapter().getItem(0)).getName())) {
            //查找默认分类的子分类，且删除该子分类
            List<MenuChildEntity> childEntities = childMenusMap
                    .get(((IndicatorEntity.Indicator) typeListView.getAdapter().getItem(0)).getId());
            // Drops the first child from the map's own list for the default category. For example,
            // children [A, B, C] are shown as [B, C] when that category is clicked later.
            childEntities.remove(0);
        }
        //隐藏菜单分类列表
        typeListView.setVisibility(View.GONE);
    }

    @Override
    protected void afterViewInit() {
        // Routes EBCategoryEntity events to EBCategoryUpdate; this is paired with the unregister
        // call in onStop.
        EventBus.getDefault().register(this, "EBCategoryUpdate", EBCategoryEntity.class);
        // 初始显示默认分类
        typeListView.post(new Runnable() {
            @Override
            public void run() {
                // Posting waits until the list has laid out its rows, so getChildAt returns a
                // view; the programmatic click then runs through onItemClick exactly like a tap.
                typeListView.performItemClick(
                        typeListView.getChildAt(currentPosition), currentPosition,
                        typeListView.getItemIdAtPosition(currentPosition));

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_indicatorright:// 完成按钮
                finishActi(this, 1);
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the category list sets this activity as its item-click listener, so only
        // lv_indicatype needs handling here.
        switch (parent.getId()) {
            case R.id.lv_indicatype:
                //操作第一个listView
                for (int x = 0; x < parent.getCount(); x++) {
                    // 标记被点击的分类为选中
                    IndicatorEntity.Indicator indicator = typeAdapter.getItem(x);
                    // Exactly one category ends up marked selected: the clicked position is set
                    // and every other item is cleared.
                    if (x == position) {
                        indicator.setSelected(true);
                    } else {
                        indicator.setSelected(false);
                    }
                }
                //刷新adapter，显示最新
                typeAdapter.notifyDataSetChanged();

                //点击的菜单分类
                final IndicatorEntity.Indicator entity = typeAdapter.getItem(position);
                // A category with no map entry leaves the child adapter untouched, so the previous
                // category's children stay on screen.
                if (childMenusMap.get(entity.getId()) != null) {
                    //集合中存在子分类
                    List<MenuChildEntity> childEntitiesList = childMenusMap.get(entity.getId());
                    if (childEntitiesList != null && childEntitiesList.size() != 0) {
                        // The removal also changes the map's list, so each click on this category
                        // drops the first child again, but only while that child is named as the
                        // headline.
                        if (getString(R.string.subscribe_headline).equals(childEntitiesList.get(0).getName())) {// 如果是“头条”分类
                            childEntitiesList.remove(0);
                        }
                        // Scrolls the child list back to its top for the newly chosen category.
                        childListView.setSelection(0);//显示第一个子分类
                    }
                    childAdapter.refreshData(childEntitiesList);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 栏目更新
     */
    public void EBCategoryUpdate(EBCategoryEntity data) {
        if (data.getEntity() != null && data.getEntity()
                .getParentid() == menuId) {//修改的栏目属于当前菜单时重新获取子分类
            // Only the map reference is replaced; the child adapter keeps its current list until
            // the next category click reads from the new map.
            childMenusMap = AppData.getInstance().getMenusHashMap(context, menuId);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
