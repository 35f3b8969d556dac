/*
 * Holds the offline face-licence file name and its matching licence ID as mutable static fields.
 */
package com.dranemex.transaction.application;

public class UnitidFaceConfig {
	public static String licenseFileName = "idl-license(15).face-android"; // 离线授权文件名
	public static String licenseID = "YOUR_LICENSE_ID"; // 离线授权文件对应的licenseID
}
