package com.drabetro.zett.base;

/**
 * Each shorter overload passes 0 for the missing ids and null for the text, ending in the
 * four-argument form.
 */
public interface IBaseStatus {

    /**
     * 显示/隐藏状态页
     */
    void showStatusView(boolean isShow);

    /**
     * @param res_id :显示图片资源
     */
    void showStatusView(boolean isShow, int res_id);

    /**
     * @param res_id : 显示图片资源
     * @param click_res_id : 点击跳转数据
     */
    void showStatusView(boolean isShow, int res_id,  int click_res_id);

    /**
     * 可设置指定文本
     */
    void showStatusView(boolean isShow, int res_id, int click_res_id,String click_string);

}
