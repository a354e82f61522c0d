/*
 * Immutable pairing of a package name with its PackageInfo, held in public final fields.
 */
package app.pkginfo;

import android.content.pm.PackageInfo;

public class PackageRecord {
  public final String packageName;
  public final PackageInfo packageInfo;
  public PackageRecord(String name,PackageInfo packageInfo){
    this.packageName = name;
    this.packageInfo = packageInfo;
  }
}
