/*
 * Turns a WebShareBean into share requests for WeChat chats, WeChat Moments and Weibo, and
 * dispatches them. Static builders copy bean fields onto SDK message objects. The share methods
 * choose a builder by fileType and shareType, pair the request with a WeChatShareCallback that
 * carries the timeline and point flags, and hand both to WeChatShare or a WbShareHandler. Other
 * fileType values ask ApiRequest to prepare the request asynchronously under the given lifecycle
 * and dispatch it in onNext.
 */
package com.valnoza.other.share;

import android.text.TextUtils;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.utils.CommonUtils;

/**
 * 分享辅助类
 */
public class ShareHelper {

    private static final class InstanceHolder {
        private static final ShareHelper INSTANCE = new ShareHelper();
    }

    public static ShareHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The constructor is package-private, so classes in this package can create instances besides
     * the singleton.
     */
    ShareHelper() {
    }

    /**
     * 打开小程序
     *
     * @param bean 分享基础实体
     * @return WXLaunchMiniProgram.Req
     */

    public static WXLaunchMiniProgram.Req buildLaunchMiniProgramReq(WebShareBean bean) {
        // Launches a mini program rather than sharing one. An empty appletPath leaves path unset.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        if (!TextUtils.isEmpty(bean.appletPath)) {
            req.path = bean.appletPath; //拉起小程序页面的路径
        }
        // Type 0 selects the release build of the mini program.
        req.miniprogramType = 0;
        return req;
    }

    /**
     * 构建分享页面请求
     *
     * @param bean           分享基础实体
     * @param isFriendsWrite 是否分享到朋友圈
     * @return SendMessageToWX.Req
     */
    public static SendMessageToWX.Req buildWebpageReq(WebShareBean bean, boolean isFriendsWrite) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = bean.url;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = bean.title;
        msg.description = bean.message;
        // The bean's byte array is used as the thumbnail as is, with no size check here.
        msg.thumbData = bean.bmpAry;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Each builder passes its own transaction prefix: "text", "img" or "miniProgram".
        req.transaction = CommonUtils.generateTransaction("text");
        req.message = msg;
        // Moments when isFriendsWrite is true, otherwise a one-to-one chat.
        req.scene = isFriendsWrite ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return req;
    }

    /**
     * 构建图片分享请求
     *
     * @param bean           分享基础实体
     * @param isFriendsWrite 是否分享到朋友圈
     * @return SendMessageToWX.Req
     */
    public static SendMessageToWX.Req buildImageReq(WebShareBean bean, boolean isFriendsWrite) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();

        WXImageObject imgObj = new WXImageObject();
        // Here the same byte array is the full image, whereas the webpage and mini program
        // builders use it as a thumbnail.
        imgObj.imageData = bean.bmpAry;

        WXMediaMessage msg = new WXMediaMessage(imgObj);
        msg.title = bean.title;
        msg.description = bean.message;

        req.transaction = CommonUtils.generateTransaction("img");
        req.message = msg;
        req.scene = isFriendsWrite ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

        return req;
    }

    /**
     * 构建小程序分享请求
     *
     * @param bean 分享基础实体
     * @return SendMessageToWX.Req
     */
    public static SendMessageToWX.Req buildMiniProgramReq(WebShareBean bean) {
        WXMiniProgramObject wxMiniProgramObject = new WXMiniProgramObject();
        wxMiniProgramObject.webpageUrl = bean.url;
        wxMiniProgramObject.userName = "YOUR_MINI_PROGRAM_ID";
        wxMiniProgramObject.path = bean.appletPath;
        wxMiniProgramObject.miniprogramType = 0;
        WXMediaMessage msg = new WXMediaMessage(wxMiniProgramObject);
        msg.title = bean.title;
        msg.description = bean.message;
        msg.thumbData = bean.bmpAry;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = CommonUtils.generateTransaction("miniProgram");
        req.message = msg;
        // Scene 0 is the chat session, so mini program cards are never aimed at Moments.
        req.scene = 0;
        return req;
    }

    /**
     * 构建微博分享请求
     *
     * @param bean 分享基础实体
     * @return WeiboMultiMessage
     */
    public static WeiboMultiMessage buildWeiboMessage(WebShareBean bean) {
        // The Weibo message carries both an image object and a text object built from the same
        // bean fields.
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        ImageObject imageObject = new ImageObject();
        imageObject.imageData = bean.bmpAry;
        imageObject.title = bean.title;
        imageObject.description = bean.message;
        imageObject.actionUrl = bean.url;


        TextObject textObject = new TextObject();
        // Message and URL are joined with no separator; for example, message "Hi" and url "u1"
        // give "Hiu1". Null parts are skipped, so a bean with neither gives empty text.
        StringBuffer stringBuffer = new StringBuffer();
        if (bean.message != null) {
            stringBuffer.append(bean.message);
        }
        if (bean.url != null) {
            stringBuffer.append(bean.url);
        }
        textObject.text = stringBuffer.toString();
        textObject.title = bean.title;
        textObject.description = bean.message;
        textObject.actionUrl = bean.url;

        weiboMessage.imageObject = imageObject;
        weiboMessage.textObject = textObject;
        return weiboMessage;
    }

    /**
     * 微信分享
     *
     * @param wechatShare WeChatShare
     * @param bean        分享基础实体
     */
    public void shareToWeChat(final WeChatShare wechatShare, final WebShareBean bean, com.trello.rxlifecycle.LifecycleTransformer lifecycle) {
        // fileType 2 builds the request locally, 3 launches a mini program, and any other value
        // goes through the server-prepared request.
        if (bean.fileType == 2) { //商品
            BaseReq req;
            WeChatShareCallback weChatShareCallback;
            // shareType "1" sends an image, "2" a mini program card, and any other value a
            // webpage.
            if ("1".equals(bean.shareType)) { //分享图片
                weChatShareCallback = new WeChatShareCallback(false, bean.isAddPoint);
                req = buildImageReq(bean, false);
            } else if ("2".equals(bean.shareType)) { //分享 Mini Program
                // hint true selects the three-argument callback, whose onSuccess then skips the
                // point report.
                if (bean.hint) {
                    weChatShareCallback = new WeChatShareCallback(false, bean.isAddPoint, true);
                } else {
                    weChatShareCallback = new WeChatShareCallback(false, bean.isAddPoint);
                }
                req = buildMiniProgramReq(bean);
            } else { //分享页面
                if (bean.hint) {
                    weChatShareCallback = new WeChatShareCallback(false, bean.isAddPoint, true);
                } else {
                    weChatShareCallback = new WeChatShareCallback(false, bean.isAddPoint);
                }
                req = buildWebpageReq(bean, false);
            }
            wechatShare.share(weChatShareCallback, req);
        } else if (bean.fileType == 3) {
            // For fileType 3, shareType and hint are not consulted.
            WXLaunchMiniProgram.Req req = buildLaunchMiniProgramReq(bean);
            wechatShare.share(new WeChatShareCallback(false, bean.isAddPoint), req);
        } else {
            // Dispatch happens only in onNext. onError is empty, so a failed preparation leaves no
            // callback registered and nothing is sent.
            ApiRequest.getInstance().prepareWeChatShare(bean, lifecycle, new ResultCallback<SendMessageToWX.Req>() {
                @Override
                protected void onError(ResultException e) {

                }

                @Override
                public void onNext(SendMessageToWX.Req req) {
                    wechatShare.share(new WeChatShareCallback(false, bean.isAddPoint), req);
                }
            });
        }
    }

    /**
     * 微信朋友圈分享
     *
     * @param wechatShare WeChatShare
     * @param bean        分享基础实体
     */
    public void shareToWeChatTimeline(final WeChatShare wechatShare, final WebShareBean bean, com.trello.rxlifecycle.LifecycleTransformer lifecycle) {
        // In Moments, shareType "1" still sends an image, but any other value, including "2",
        // sends a webpage.
        if (bean.fileType == 2) { //商品
            BaseReq req;
            WeChatShareCallback weChatShareCallback;
            if ("1".equals(bean.shareType)) {
                weChatShareCallback = new WeChatShareCallback(true, bean.isAddPoint);
                req = buildImageReq(bean, true);
            } else {
                if (bean.hint) {
                    weChatShareCallback = new WeChatShareCallback(true, bean.isAddPoint, true);
                } else {
                    weChatShareCallback = new WeChatShareCallback(true, bean.isAddPoint);
                }
                req = buildWebpageReq(bean, true);
            }
            wechatShare.share(weChatShareCallback, req);
        } else if (bean.fileType == 3) {
            WXLaunchMiniProgram.Req req = buildLaunchMiniProgramReq(bean);
            wechatShare.share(new WeChatShareCallback(false, bean.isAddPoint), req);
        } else {
            ApiRequest.getInstance().prepareWeChatTimelineShare(bean, lifecycle, new ResultCallback<SendMessageToWX.Req>() {
                @Override
                protected void onError(ResultException e) {

                }

                @Override
                public void onNext(SendMessageToWX.Req req) {
                    // timeline true makes a successful share report the Moments event name.
                    wechatShare.share(new WeChatShareCallback(true, bean.isAddPoint), req);
                }
            });
        }
    }

    /**
     * 微博分享
     *
     * @param shareHandler WbShareHandler
     * @param bean         分享基础实体
     */
    public void shareToWeibo(final WbShareHandler shareHandler, final WebShareBean bean, com.trello.rxlifecycle.LifecycleTransformer lifecycle) {
        // Only fileType 2 is built locally; fileType 3 has no special case here and takes the
        // server path.
        if (bean.fileType == 2) {
            WeiboMultiMessage weiboMultiMessage = buildWeiboMessage(bean);
            shareHandler.shareMessage(weiboMultiMessage, false);
        } else {
            ApiRequest.getInstance().prepareWeiboShare(bean, lifecycle, new ResultCallback<WeiboMultiMessage>() {
                @Override
                protected void onError(ResultException e) {

                }

                @Override
                public void onNext(WeiboMultiMessage weiboMultiMessage) {
                    shareHandler.shareMessage(weiboMultiMessage, false);
                }
            });
        }
    }
}
