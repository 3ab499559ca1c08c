package com.telvevex.SuperCanteenMerchant.entity;

import java.io.Serializable;

/**
 * Both this class and the inner VersionInfo are Serializable, so an entity with a result can be
 * serialized.
 */
public class VersionInfoEntity implements Serializable {

    private static final long serialVersionUID = 9127101024924710280L;
	public VersionInfo result;
    public String msg;
	@Override
	public String toString() {
		return "VersionInfoEntity [result=" + result + ", msg=" + msg + "]";
	}

	/**
	 * A non-static inner class, so every instance holds a reference to its enclosing
	 * VersionInfoEntity and cannot be created without one.
	 */
	public class VersionInfo implements Serializable {
	    public String versionName;
	    public int VersionCode;
	    public String update;
	    public String FileName;
		@Override
		public String toString() {
			// The update field is left out of this output.
			return "VersionInfo [versionName=" + versionName + ", VersionCode="
					+ VersionCode + ", FileName=" + FileName + "]";
		}
	    
	}
}
