package app.bridge;

import android.text.TextUtils;

import coil.Coil;
import coil.request.ImageRequest;

import com.drabetro.zett.databinding.ActivityPersonalBinding;
import com.drabetro.zett.mine.ui.PersonalActivity;
import com.google.android.material.imageview.ShapeableImageView;
import com.lanvenex.icsdk.common.TransmissionException;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.dialog2.CommentDialog;
import app.dlna.AppUtils;
import app.projection2.ProjectionHelper;
import content.ContentDocument;
import projection.callback.ConnectListener;
import xml.XmlDocument;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.cybergarage.upnp.std.av.server.object.ContentNodeList;

/**
 * 多种回调的合并实现，用途由type区分，target保存各用途对应的对象。
 */
public class ConfigListener implements OnRefreshLoadMoreListener, ConnectListener {
    public static ConfigListener instance;
    public final int type;
    public Object target;

    // 将此类用于回调的实体
    public ConfigListener(Object target, int Interface) {
        // Each callback casts target by type, so target must match it: 10 means StateHolder, 11
        // means LivePreloadManager, 13 means ContentNodeList, and 20 means retrofit2.h_2.
        this.type = Interface;
        this.target = target;

    }

    /**
     * target stays null here, so a callback that uses target throws NullPointerException until
     * target is assigned.
     */
    public ConfigListener(int Interface, boolean unused) {
        this.type = Interface;
    }

    /*
     * key为空时忽略；value为空时存入空字符串。
     */
    public static void putIfNotEmpty(ConfigListener map, String key, String dfd) {
        // Requires map.target to be a HashMap (type 16, or the LinkedHashMap default); a repeated
        // key replaces the earlier value.
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (TextUtils.isEmpty(dfd)) {
            dfd = "";
        }

        ((HashMap) map.target).put(key, dfd);
    }

    /**
     * Pulling down reloads the comments from the first page; pulling up loads the next page.
     */
    @Override
    public void onRefresh(RefreshLayout l) {
        ((CommentDialog) target).loadComments(true);
    }

    @Override
    public void onLoadMore(RefreshLayout l) {
        ((CommentDialog) target).loadComments(false);
    }

    @Override
    public void onDisconnect(DeviceWrapper deviceWrapper) {
        AppUtils.logInfo("ProjectionHelp", "onDisconnect :" + deviceWrapper);
        ConnectListener connectListener = ((ProjectionHelper) target).eventListener;
        if (connectListener != null) {
            connectListener.onDisconnect(deviceWrapper);
        }
    }

    @Override
    public void onConnect(DeviceWrapper deviceWrapper, TransmissionException transmissionException) {
        ProjectionHelper projectionHelper = (ProjectionHelper) target;
        AppUtils.logInfo("ProjectionHelp", "onConnect :" + deviceWrapper + " Ex:" + transmissionException);
        // Casting starts only on a connect without an exception while the connecting flag is set.
        // It starts before the listener hears of the connect.
        if (transmissionException == null && projectionHelper.connecting) {
            projectionHelper.startCast(false);
        }
        ConnectListener connectListener = projectionHelper.eventListener;
        if (connectListener != null) {
            connectListener.onConnect(deviceWrapper, transmissionException);
        }
    }

    /**
     * 加载失败时改为加载本地占位图片;
     */
    public void onError() {
        // The Integer model is loaded into the avatar view through the image loader for that
        // view's context.
        ShapeableImageView shapeableImageView = ((ActivityPersonalBinding) ((PersonalActivity) target).binding).ivAvatar;
        Object model = Integer.valueOf(2131231024);
        Coil.imageLoader(shapeableImageView.getContext()).enqueue(new ImageRequest.Builder(shapeableImageView.getContext()).data(model).target(shapeableImageView).build());
    }

    /**
     * Same body as writeXml, but with no XML declaration line.
     */
    public void writeDocument(PrintWriter s) {
        XmlDocument document = new ContentDocument();
        s.print("<" + document.xmlNodeName);
        document.writeAttributes(s);
        s.println(">");
        ContentNodeList nodes = (ContentNodeList) target;
        int nSize = nodes.size();
        for (int i = 0; i < nSize; i++) {
            nodes.getContentNode(i).output(s, 1, false);
        }
        s.println("</" + document.xmlNodeName + ">");
    }

    @Override
    public String toString() {
        // Only type 13 renders XML. A missing UTF-8 encoding yields an empty string.
        switch (this.type){
            case 13:
                String s = "";
                try {
                    ByteArrayOutputStream Stream=new ByteArrayOutputStream();
                    OutputStreamWriter W=new OutputStreamWriter(Stream,"UTF-8");
                    PrintWriter out=new PrintWriter(W);
                    writeXml(out);
                    // The flush pushes buffered characters into the byte stream before it is read.
                    out.flush();
                    s = Stream.toString();
                } catch (UnsupportedEncodingException e) {

                }
                return s;
            default:
                return super.toString();
        }
    }

    public void writeXml(PrintWriter s) {
        // The declaration is printed without a line break, so the root tag follows on the same
        // line.
        s.print("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        XmlDocument document = new ContentDocument();

        String xmlNodeName = document.xmlNodeName;
        s.print("<" + xmlNodeName);
        document.writeAttributes(s);
        s.println(">");
        ContentNodeList nodes = (ContentNodeList) target;
        int nSize = nodes.size();
        for (int i = 0; i < nSize; i++) {
            nodes.getContentNode(i).output(s, 1, false);
        }
        s.println("</" + xmlNodeName + ">");
    }
}
