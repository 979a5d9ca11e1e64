/*
 * Process-wide mutable static settings read by the picker, the ad helper and the recommendation
 * list.
 */
package com.lorvatia.galaxynote9;

public class AppConstants {
    public static  String searchTerm="samplestudio";
    public static   String adUnitId = "ca-app-pub-0000000000000000/0000000000";
    public static int requestCode=888;
    public  static  String folderName="myImages";
}
