package com.ixtafen.mcdonalds.android.utility;

public class SemVer {

	/**
	 * The constructor overwrites this default, so null can be stored if null is passed in.
	 */
	private String mVersion = "0";
	
	public SemVer(String version) {
		mVersion = version;
	}
	
	/**
	 *	Compare this SemVer object and targetVersion, true if this object is a newer
	 *  version than targetVersion.
	 *  
	 *  Example: parameter version 2.0.0
	 *           SemVer -- 1.0.0	Result = false
	 *           SemVer -- 2.0.0	Result = false
	 *           SemVer -- 3.0.0	Result = true
	 */
	public boolean newerThan(SemVer targetVersion) {
		return compare(mVersion, targetVersion.mVersion) > 0;
	}
	
	public boolean newerThan(String targetVersion) {
		return compare(mVersion, targetVersion) > 0;
	}
	
	/**
	 *	Compare this SemVer object and targetVersion, true if this object is an older
	 *  version than targetVersion.
	 *  
	 *  Example: parameter version 2.0.0
	 *           SemVer -- 1.0.0	Result = true
	 *           SemVer -- 2.0.0	Result = false
	 *           SemVer -- 3.0.0	Result = false
	 */
	public boolean olderThan(SemVer targetVersion) {
		return compare(mVersion, targetVersion.mVersion) < 0;
	}
	
	public boolean olderThan(String targetVersion) {
		return compare(mVersion, targetVersion) < 0;
	}

	
	/**
	 *  Compare two dot-separated version strings group by group;
	 *  missing groups count as 0.
	 *  
	 *	Example 1: compare("1", "2") 		 returns a value < 0
	 *	
	 *  Example 2: compare("1.0.0", "2") 	 returns a value < 0 
	 *  Example 3: compare("1.0.0", "2.0.0") returns a value < 0
	 *  
	 *	Example 4: compare("1", "0.9") 		 returns a value > 0 
	 *	
	 *  Example 5: compare("1.0.0", "0.9")	 returns a value > 0
	 *  Example 6: compare("1.0.0", "0.9.0") returns a value > 0
	 *  
	 *	Example 7: compare("1", "1")	 			returns a value = 0
	 *  Example 8: compare("1", "1.0.0") 			returns a value = 0
	 *  Example 9: compare("1.0.0", "1.0.0.0.0.0") returns a value = 0
	 */
	private int compare(String lhs, String rhs) {
		// A non-numeric group makes Integer.valueOf throw NumberFormatException, so "1.0-beta"
		// cannot be compared.
		String lhsParts[] = lhs.split("\\.");
		String rhsParts[] = rhs.split("\\.");
		
		int loop = 0;
		// The loop runs to the longer part count; missing groups on the shorter side read as 0.
		while (loop < lhsParts.length || loop < rhsParts.length) {
			int lGroup = 0;
			int rGroup = 0;
			
			if (loop < lhsParts.length) {
				lGroup = Integer.valueOf(lhsParts[loop]);
			}
			
			if (loop < rhsParts.length) {
				rGroup = Integer.valueOf(rhsParts[loop]);
			}
			
			if (lGroup != rGroup) {
				// Returns the raw difference, e.g. "1.5" against "1.2" gives 3; callers only test
				// the sign.
				return lGroup - rGroup;
			}
			loop++;	
		}
		return 0;
	}
	
	
	public String getVersion() {
		return mVersion;
	}
	
	public void setVersion(String value) {
		mVersion = value;
	}
}
