/*
 * Holds one result whose payload, CommonEntity, is a serializable set of optional String values,
 * one per key such as post, captcha or faq, each reached only through its getter and setter.
 * BaseResultEntity adds the single data field on top of ResultEntity and exposes it through
 * getData and setData. No member validates or converts anything. Every field starts null, setters
 * store whatever they are given, and toString reports only a fixed subset of the fields.
 */
package com.drabetro.ctmediacloud.base;

import java.io.Serializable;

/**
 * 实体基类Entity
 */
public class BaseResultEntity extends ResultEntity {
    /**
     * Fixed serialization version id. If this class is serialized, keeping the id unchanged lets
     * streams written before a field change still load, with absent fields left at their defaults.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Payload of the result, null until setData is called. Inside CommonEntity this name is hidden
     * by the String field also called data, so code there can reach this field only as
     * BaseResultEntity.this.data.
     */
    private CommonEntity data;

    /**
     * Non-static inner class. An instance can only be created through an enclosing object, as in
     * result.new CommonEntity(). It keeps a hidden reference to that object, and Java
     * serialization writes the enclosing object along with it.
     */
    public class CommonEntity implements Serializable {

        /**
         * Fixed version id for the payload. Adding or removing String fields stays
         * serialization-compatible as long as this stays 1 and no existing field changes its type.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Every String field in this class starts as null and stays null until its setter runs, so
         * readers must treat null as not supplied.
         */
        private String common;

        /**
         * The fields from post down to control are declared together here, while the later ones
         * sit next to their accessors. Placement has no effect on how they are stored or read.
         */
        private String post;
        private String captcha;
        private String resendsms;
        private String regist;
        private String quicklogin;
        private String cloudlogin;
        private String resetpw;
        private String validsms;
        private String newpw;
        private String sociallogin;
        private String bindlogin;
        private String bindquick;
        private String bindregist;
        private String loginout;
        private String getmember;
        private String bindemail;
        private String bindmobile;
        private String bindsms;
        private String editbasic;
        private String editpw;
        private String editthumb;
        private String datalist;
        private String mylist;
        private String setting;
        private String content;
        private String grouplist;
        /**
         * Despite its name, this holds one String, not a collection.
         */
        private String list;
        /**
         * The accessors for menu are far below, just before getCommon, not next to this
         * declaration.
         */
        private String menu;
        private String brand;
        private String publish;
        private String blacklist;
        private String service;
        private String comment;
        private String related;
        private String share;
        private String digg;
        private String config;
        private String contentlist;
        private String mycomment;
        private String type;
        /**
         * Its accessors are getGet and setGet, built from the field name in the usual bean
         * pattern.
         */
        private String get;
        private String home;
        private String support;
        private String report;
        private String reply;
        /**
         * Stored as a String, not a boolean, so callers decide how to interpret it and must handle
         * null.
         */
        private String needcaptcha;
        private String recommendwords;
        private String control;

        /**
         * From here on, most remaining fields are declared after their getter and setter. Java
         * resolves fields anywhere in the class body, so this order changes nothing.
         */
        public String getFaqdetail() {
            return faqdetail;
        }

        /**
         * Setters accept null and store it as given, which returns the value to the not-supplied
         * state.
         */
        public void setFaqdetail(String faqdetail) {
            this.faqdetail = faqdetail;
        }

        private String faqdetail;

        public String getFaqdel() {
            return faqdel;
        }

        public void setFaqdel(String faqdel) {
            this.faqdel = faqdel;
        }

        private String faqdel;

        public String getFaq() {
            return faq;
        }

        public void setFaq(String faq) {
            this.faq = faq;
        }

        private String faq;

        public String getMysubscribe() {
            return mysubscribe;
        }

        public void setMysubscribe(String mysubscribe) {
            this.mysubscribe = mysubscribe;
        }

        private String mysubscribe;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        private String account;

        public String getUnsubscribe() {
            return unsubscribe;
        }

        public void setUnsubscribe(String unsubscribe) {
            this.unsubscribe = unsubscribe;
        }

        private String unsubscribe;
        public String getSubscribe() {
            return subscribe;
        }

        public void setSubscribe(String subscribe) {
            this.subscribe = subscribe;
        }

        private String subscribe;

        public String getPraise() {
            return praise;
        }

        public void setPraise(String praise) {
            this.praise = praise;
        }

        private String praise;

        public String getSubscribelist() {
            return subscribelist;
        }

        public void setSubscribelist(String subscribelist) {
            this.subscribelist = subscribelist;
        }

        private String subscribelist;

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        /**
         * Like start, this is kept as a String, so code that uses either as a number must parse it
         * itself and deal with null or non-numeric text.
         */
        private String page;

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        private String group;

        public String getStat() {
            return stat;
        }

        public void setStat(String stat) {
            this.stat = stat;
        }

        private String stat;

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        private String start;

        public String getSearch() {
            return search;
        }

        public void setSearch(String search) {
            this.search = search;
        }

        private String search;

        /**
         * Inside CommonEntity the bare name data means this String field, which hides the outer
         * BaseResultEntity field holding the CommonEntity payload.
         */
        public String getData() {
            return data;
        }

        /**
         * Assigns only the inner String and never touches the enclosing result's payload, even
         * though both setters are named setData.
         */
        public void setData(String data) {
            this.data = data;
        }

        private String data;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        private String area;

        public String getMyfollow() {
            return myfollow;
        }

        public void setMyfollow(String myfollow) {
            this.myfollow = myfollow;
        }

        private String myfollow;

        public String getWx() {
            return wx;
        }

        public void setWx(String wx) {
            this.wx = wx;
        }

        private String wx;

        public String getWb() {
            return wb;
        }

        public void setWb(String wb) {
            this.wb = wb;
        }

        private String wb;


        public String getNewcom() {
            return newcom;
        }

        public void setNewcom(String newcom) {
            this.newcom = newcom;
        }

        private String newcom;

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        private String sign;


        public String getAddorder() {
            return addorder;
        }

        public void setAddorder(String addorder) {
            this.addorder = addorder;
        }

        private String addorder;


        public String getLbs() {
            return lbs;
        }

        public void setLbs(String lbs) {
            this.lbs = lbs;
        }

        private String lbs;

        public String getArealist() {
            return arealist;
        }

        public void setArealist(String arealist) {
            this.arealist = arealist;
        }

        private String arealist;

        public String getAdvdetail() {
            return advdetail;
        }

        public void setAdvdetail(String advdetail) {
            this.advdetail = advdetail;
        }

        private String advdetail;

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        private String integral;

        public String getRecord() {
            return record;
        }

        public void setRecord(String record) {
            this.record = record;
        }

        /**
         * 积分操作记录接口
         */
        private String record;

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        private String detail;

        /**
         * Unlike its neighbours, flash is declared before its accessors; order within the class
         * makes no difference.
         */
        private String flash;

        public String getFlash() {
            return flash;
        }

        public void setFlash(String flash) {
            this.flash = flash;
        }

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        private String index;

        public String getIncode() {
            return incode;
        }

        public void setIncode(String incode) {
            this.incode = incode;
        }

        /**
         * 提交邀请码
         */

        private String incode;

        public String getMycode() {
            return mycode;
        }

        public void setMycode(String mycode) {
            this.mycode = mycode;
        }

        /**
         * 查看我的邀请码
         */
        private String mycode;

        public String getIncheck() {
            return incheck;
        }

        public void setIncheck(String incheck) {
            this.incheck = incheck;
        }

        /**
         * 我是否要去输入邀请码
         */
        private String incheck;

        /**
         * Accessors for menu, whose field is declared in the first group near the top.
         */
        public String getMenu() {
            return menu;
        }

        public void setMenu(String menu) {
            this.menu = menu;
        }

        /**
         * The accessors from getCommon through getList follow the same order as the first group of
         * field declarations.
         */
        public String getCommon() {
            return common;
        }

        public void setCommon(String common) {
            this.common = common;
        }

        public String getPost() {
            return post;
        }

        public void setPost(String post) {
            this.post = post;
        }

        public String getCaptcha() {
            return captcha;
        }

        public void setCaptcha(String captcha) {
            this.captcha = captcha;
        }

        public String getResendsms() {
            return resendsms;
        }

        public void setResendsms(String resendsms) {
            this.resendsms = resendsms;
        }

        public String getRegist() {
            return regist;
        }

        public void setRegist(String regist) {
            this.regist = regist;
        }

        public String getQuicklogin() {
            return quicklogin;
        }

        public void setQuicklogin(String quicklogin) {
            this.quicklogin = quicklogin;
        }

        public String getCloudlogin() {
            return cloudlogin;
        }

        public void setCloudlogin(String cloudlogin) {
            this.cloudlogin = cloudlogin;
        }

        public String getResetpw() {
            return resetpw;
        }

        public void setResetpw(String resetpw) {
            this.resetpw = resetpw;
        }

        public String getValidsms() {
            return validsms;
        }

        public void setValidsms(String validsms) {
            this.validsms = validsms;
        }

        public String getNewpw() {
            return newpw;
        }

        public void setNewpw(String newpw) {
            this.newpw = newpw;
        }

        public String getSociallogin() {
            return sociallogin;
        }

        public void setSociallogin(String sociallogin) {
            this.sociallogin = sociallogin;
        }

        public String getBindlogin() {
            return bindlogin;
        }

        public void setBindlogin(String bindlogin) {
            this.bindlogin = bindlogin;
        }

        public String getBindquick() {
            return bindquick;
        }

        public void setBindquick(String bindquick) {
            this.bindquick = bindquick;
        }

        public String getBindregist() {
            return bindregist;
        }

        public void setBindregist(String bindregist) {
            this.bindregist = bindregist;
        }

        public String getLoginout() {
            return loginout;
        }

        public void setLoginout(String loginout) {
            this.loginout = loginout;
        }

        public String getGetmember() {
            return getmember;
        }

        public void setGetmember(String getmember) {
            this.getmember = getmember;
        }

        public String getBindemail() {
            return bindemail;
        }

        public void setBindemail(String bindemail) {
            this.bindemail = bindemail;
        }

        public String getBindmobile() {
            return bindmobile;
        }

        public void setBindmobile(String bindmobile) {
            this.bindmobile = bindmobile;
        }

        public String getBindsms() {
            return bindsms;
        }

        public void setBindsms(String bindsms) {
            this.bindsms = bindsms;
        }

        public String getEditbasic() {
            return editbasic;
        }

        public void setEditbasic(String editbasic) {
            this.editbasic = editbasic;
        }

        public String getEditpw() {
            return editpw;
        }

        public void setEditpw(String editpw) {
            this.editpw = editpw;
        }

        public String getEditthumb() {
            return editthumb;
        }

        public void setEditthumb(String editthumb) {
            this.editthumb = editthumb;
        }

        public String getDatalist() {
            return datalist;
        }

        public void setDatalist(String datalist) {
            this.datalist = datalist;
        }

        public String getMylist() {
            return mylist;
        }

        public void setMylist(String mylist) {
            this.mylist = mylist;
        }

        public String getSetting() {
            return setting;
        }

        public void setSetting(String setting) {
            this.setting = setting;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getGrouplist() {
            return grouplist;
        }

        public void setGrouplist(String grouplist) {
            this.grouplist = grouplist;
        }

        public String getList() {
            return list;
        }

        public void setList(String list) {
            this.list = list;
        }

        /**
         * Builds its text by plain concatenation, so a null field prints as the word null. For
         * example, with only common set to a, the result starts CommonEntity [common=a, post=null,
         * captcha=null.
         */
        @Override
        public String toString() {
            // Only the fields common through list, plus menu, are included. The fields from brand
            // to control, and every field declared after them such as faq or record, do not appear
            // in this string.
            return "CommonEntity [common=" + common + ", post=" + post
                    + ", captcha=" + captcha + ", resendsms=" + resendsms
                    + ", regist=" + regist + ", quicklogin=" + quicklogin
                    + ", cloudlogin=" + cloudlogin + ", resetpw=" + resetpw
                    + ", validsms=" + validsms + ", newpw=" + newpw
                    + ", sociallogin=" + sociallogin + ", bindlogin="
                    + bindlogin + ", bindquick=" + bindquick + ", bindregist="
                    + bindregist + ", loginout=" + loginout + ", getmember="
                    + getmember + ", bindemail=" + bindemail + ", bindmobile="
                    + bindmobile + ", bindsms=" + bindsms + ", editbasic="
                    + editbasic + ", editpw=" + editpw + ", editthumb="
                    + editthumb + ", datalist=" + datalist + ", mylist="
                    + mylist + ", setting=" + setting + ", content=" + content
                    + ", grouplist=" + grouplist + ", list=" + list + ", menu="
                    + menu + "]";
        }

        /**
         * The accessors for brand through control come after toString, and none of these fields
         * appear in its output.
         */
        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getPublish() {
            return publish;
        }

        public void setPublish(String publish) {
            this.publish = publish;
        }

        public String getBlacklist() {
            return blacklist;
        }

        public void setBlacklist(String blacklist) {
            this.blacklist = blacklist;
        }

        public String getService() {
            return service;
        }

        public void setService(String service) {
            this.service = service;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getRelated() {
            return related;
        }

        public void setRelated(String related) {
            this.related = related;
        }

        public String getShare() {
            return share;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public String getDigg() {
            return digg;
        }

        public void setDigg(String digg) {
            this.digg = digg;
        }

        public String getConfig() {
            return config;
        }

        public void setConfig(String config) {
            this.config = config;
        }

        public String getContentlist() {
            return contentlist;
        }

        public void setContentlist(String contentlist) {
            this.contentlist = contentlist;
        }

        public String getMycomment() {
            return mycomment;
        }

        public void setMycomment(String mycomment) {
            this.mycomment = mycomment;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getGet() {
            return get;
        }

        public void setGet(String get) {
            this.get = get;
        }

        public String getHome() {
            return home;
        }

        public void setHome(String home) {
            this.home = home;
        }

        public String getSupport() {
            return support;
        }

        public void setSupport(String support) {
            this.support = support;
        }

        public String getReport() {
            return report;
        }

        public void setReport(String report) {
            this.report = report;
        }

        public String getReply() {
            return reply;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }

        public String getNeedcaptcha() {
            return needcaptcha;
        }

        public void setNeedcaptcha(String needcaptcha) {
            this.needcaptcha = needcaptcha;
        }

        public String getRecommendwords() {
            return recommendwords;
        }

        public void setRecommendwords(String recommendwords) {
            this.recommendwords = recommendwords;
        }

        /**
         * control is the last field of the first group, and its accessors close the inner class.
         */
        public String getControl() {
            return control;
        }

        public void setControl(String control) {
            this.control = control;
        }
    }

    /**
     * Returns the stored payload reference, or null if setData has never been called, so callers
     * must check before reading any field.
     */
    public CommonEntity getData() {
        return data;
    }

    /**
     * Stores the given reference without copying, so later changes to that CommonEntity show
     * through getData; passing null clears the payload.
     */
    public void setData(CommonEntity data) {
        this.data = data;
    }

}
