package com.eldaren.video.http;

public class HttpUtils {

    /**
     * %s takes the video id. The answer holds the detail under "data" and the recommendations
     * under "tuijian".
     */
    public static final String VIDEO_DETAIL = "http://v.app.114la.com/app/detail/%s";

    /**
     * The recommended videos, under "data".
     */
    public static final String VIDEO_RECOMMEND = "http://v.app.114la.com/app/recommend";

    /**
     * The site's videos under "data": the first %s takes the type (0 for every type), the second
     * the page, from 1.
     */
    public static final String WU_YE_VIDEO = "http://www.liaocao.com/app/list?type=%s&page=%s";
}
