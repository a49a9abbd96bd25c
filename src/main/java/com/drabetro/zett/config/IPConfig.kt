/*
 * Holds the app's server addresses as strings in one singleton, each built by joining a host
 * prefix with a path. Most entries sit under BASE_URL, which is itself built from defaultIP. The
 * shop mall and question pages hang directly off defaultIP. The privacy and agreement pages point
 * at a separate static host. Entries ending in "?", or in a query such as lang=cn or lang=ru, are
 * finished URLs or prefixes that callers append query parameters to, so the trailing character
 * matters when editing them.
 */
package com.drabetro.zett.config

object IPConfig {

    // 基础域名
    val defaultIP = "https://api.newsportal.example"
    //接口地址
    private var BASE_URL: String = "$defaultIP/cri-cms-api/"

    //隐私政策版本
    var PRIVACYSWITCH = BASE_URL + "site/setting/privacySwitchVersion"

    //版本
    var VERSION = BASE_URL + "version"

    //使用协议中文
    var AGREEMENTCN = BASE_URL + "app/common/agreement?lang=cn"

    //使用协议俄文
    var AGREEMENTRU = BASE_URL + "app/common/agreement?lang=ru"

    //隐私政策
    var YINSIZHENGCE_PN = "https://static.newsportal.example/agreement/yinSiZhengCe_PN.html?"

    //隐私政策
    var YINSIZHENGCE_ZN = "https://static.newsportal.example/agreement/yinSiZhengCe_Zn.html?"

    //用户协议
    var YONGHUFUWUXIEYI_ZN = "https://static.newsportal.example/agreement/yongHuFuWuXieYi_ZN.html?"

    //用户协议
    var YONGHUFUWUXIEYI_PN = "https://static.newsportal.example/agreement/yongHuFuWuXieYi_PN.html?"

    //获取首页顶部tab
    var GETHOMEPAGEMAINCHANNELINFO = BASE_URL + "getHomePageMainChannelInfo"

    //获取首页二级tab
    var GETHOMEPAGECHANNELINFO = BASE_URL + "getHomePageChannelInfo"

    //获取栏目列表数据
    var GETINFOMATIONBYCHANNELID = BASE_URL + "getInfomationByChannelId"

    //根据id获取稿件
    var GETRATLECONTENTBYID = BASE_URL + "getRatleContentById"

    //原创详情关联内容
    var CONTENT_RELATES = BASE_URL + "content/relates"

    //图集，专题关联内容
    var CONTENT_RELATESMEDIA = BASE_URL + "content/relatesMedia"

    //商城中文
    var SHOPMALLCN = "$defaultIP/shopMallcn/#/?"

    //商城俄文
    var SHOPMALLRU = "$defaultIP/shopMallru/#/?"

    //图集
    var CONTENT_GALLERY = BASE_URL + "content/gallery"

    //注册
    var MEMBER_REGIST = BASE_URL + "member/regist"

    //登陆
    var MEMBER_LOGIN = BASE_URL + "member/login"

    //第三方注册
    var MEMBERREGISTTHIRD = BASE_URL + "member/regist/third"

    //第三方登录
    var MEMBERLOGINTHIRD = BASE_URL + "member/login/third"

    //第三方账号是否已注册
    var MEMBERVERFITYTHIRD = BASE_URL + "member/verfity/third"

    // 第三方绑定
    var MEMBERTHIRDBIND = BASE_URL + "member/third/bind"

    //第三方解绑
    var MEMBERTHIRDUNBIND = BASE_URL + "member/third/unbind"

    //上传头像
    var MEMBERUPLOADTHUMP = BASE_URL + "member/upload/thumb"

    //头像上传
    var MEMBER_THUMBUPLOAD = BASE_URL + "member/thumbUpload"

    //更新
    var MEMBER_UPDATE = BASE_URL + "member/update"

    //发送短信
    var SENDSMS = BASE_URL + "member/send/sms"

    //短信登陆
    var LOGINCODE = BASE_URL + "member/login/code"

    //用户收藏/取消
    var COLLECTION_COLLECT = BASE_URL + "collection/collect"

    //评论列表
    var COMMENT_PAGE = BASE_URL + "comment/page"

    //评论列表(回复评论)
    var COMMENT_SUB = BASE_URL + "comment/sub"

    //评论发表
    var COMMENT_PUT = BASE_URL + "comment/put"

    //顶
    var DIGG_USER_CONTENT = BASE_URL + "digg/user/content"

    //对评论进行点赞/取消
    var COMMENT_SUPPORT = BASE_URL + "comment/support"

    //APP我的内容收藏列表
    var COLLECTION_PAGE = BASE_URL + "collection/page"

    //修改密码
    var MEMBER_UPDATEPASSWORD = BASE_URL + "member/updatePassword"

    //密码修改
    var MEMBERUPDATEPASSWORD = BASE_URL + "member/update/password"

    //个人主页
    var MEMBERDETAIL = BASE_URL + "member/detail"

    //其他用户评论列表
    var COMMENT_USERPAGE = BASE_URL + "comment/userPage"

    //汇率
    var EXCHAGERATE = BASE_URL + "app/common/search/exchageRate"

    //新闻推荐
    var CONTENTRECOMMEND = BASE_URL + "getContentRecommend"

    //首页天气
    var APPCOMMONWEATHER = BASE_URL + "app/common/weather"

    //我的阅读历史
    var MEMBERREADHISTORY = BASE_URL + "member/readHistory"

    //搜索文档接口（根据标题搜索）
    var CONTENTSEARCHTITLE = BASE_URL + "content/search/title"

    //查询浏览量
    var PVINDEX = BASE_URL + "pv/index"

    //查询我的点赞收藏
    var MEMBERISDIGGCOLLECTION = BASE_URL + "member/isDiggCollection"

    //删除信息
    var MEMBERDELINFOMATION = BASE_URL + "member/delInfoMation"

    //加载首页所有模块
    var HOMEPAGEINIT = BASE_URL + "homePage/init"

    //获取内容详情
    var CONTENTGETCONTENTINFO = BASE_URL + "content/getContentInfo"

    //签到
    var MEMBERSIGNIN = BASE_URL + "member/signin"

    //签到查询
    var SIGNINQUERY = BASE_URL + "member/signin/query"

    //邀请码
    var MEMBERINVITECODE = BASE_URL + "member/inviteCode?"

    //分享回调
    var SHARECALLBACK = BASE_URL + "share/callback"

    //app打开
    var COMMONOPEN = BASE_URL + "app/common/open"

    //消息个数
    var MESSAGECOUNT = BASE_URL + "member/message/count"

    //消息列表
    var MESSAGEPAGE = BASE_URL + "member/message/page"

    //消息已读
    var MESSAGEREAD = BASE_URL + "member/message/read"

    //随机音频
    var RANDOMAUDIO = BASE_URL + "randomAudio/random"

    //积分任务
    var INTEGRALMISSION = BASE_URL + "integral/mission?"

    //问题首页
    var QUESTIONINDEX = "$defaultIP/question/index?"
}
