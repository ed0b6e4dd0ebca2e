package com.jp.antiaddiction.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Checks of the national ID number (GB 11643): 18 characters, 17 digits that start with an address
 * code, a birth date yyyyMMdd at 7-14, and an ISO 7064 MOD 11-2 check character (0-9 or X).
 */
public class IdCardUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public static boolean isValidCard(String idCard) {
        if (idCard == null || !idCard.matches("[1-9]\\d{16}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17))
                && getBirthDate(idCard) != null;
    }

    /**
     * The birth date yyyyMMdd of the number, or null when it is no real past date.
     */
    public static String getBirthDate(String idCard) {
        if (idCard == null || idCard.length() != 18) {
            return null;
        }
        String birthDate = idCard.substring(6, 14);
        Date date = parse(birthDate);
        return date == null || date.after(new Date()) || birthDate.compareTo("1900") < 0 ? null : birthDate;
    }

    /**
     * True when the person born on birthDate (yyyyMMdd) is 18 or older today.
     */
    public static boolean checkAdult(String birthDate) {
        Date date = parse(birthDate);
        if (date == null) {
            return false;
        }
        Calendar adult = Calendar.getInstance();
        adult.setTime(date);
        adult.add(Calendar.YEAR, 18);
        return !adult.getTime().after(new Date());
    }

    private static Date parse(String yyyyMMdd) {
        if (yyyyMMdd == null || !yyyyMMdd.matches("\\d{8}")) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            return format.parse(yyyyMMdd);
        } catch (ParseException e) {
            return null;
        }
    }
}
