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

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
