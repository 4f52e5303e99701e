package com.quatanix.genie.funcandi.service.responses;

/**
 * A calendar date {"year":2018,"month":3,"day":7}; month runs 1 to 12.
 */
public class CreateDateArrayResponse {

    int year;
    int month;
    int day;

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
