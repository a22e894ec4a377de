package com.eldaren.meinv.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates use yyyy-MM-dd and parse to midnight, so today's date already counts as earlier than now
 * and gives true. Unparseable input gives false.
 */
public class Utils {

    //HTTP地址
    public static final String HTTP_URL = "http://tnfs.tngou.net/image";




    //时间比较
    public static boolean compare_date(String DATE1) {

        try {
            Date now = new Date();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);


            Date dt2 = df.parse(DATE1);

            if (dt2.before(now)){
                System.out.print("早于今天");
                return true;
            } else {
                System.out.print("晚于今天");
                return false;
            }
        } catch (Exception exception) {
        }
        return false;
    }

}
