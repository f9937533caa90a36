/*
 * A plain record for one calendar entry, with six string fields that default to empty. It also
 * holds a static list that the calendar activity fills and passes to its grid adapter.
 */
package com.app.roadz.CarWashModule.customCalender;

import java.util.ArrayList;

public class HomeCollection {
    public  static ArrayList<HomeCollection> date_collection_arr ;
    public String date = "";
    public String price = "";
    public String name = "";
    public String subject="";
    public String status="";
    public String description="";


    /**
     * Parameters put status third and name fourth, unlike the field order, so callers must follow
     * this order.
     */
    public HomeCollection(String date, String price, String status, String name,String subject,String description) {
        this.date=date;
        this.price=price;
        this.name=name;
        this.status=status;
        this.subject=subject;
        this.description=description;



    }


}
