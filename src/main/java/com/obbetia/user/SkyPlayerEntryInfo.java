/*
 * Plain value holder for one player entry; toString lists all three fields for logs.
 */
package com.obbetia.user;

/**
 * An entry of the player: its id, the package that serves it and the entry's name.
 */
public class SkyPlayerEntryInfo {
	public String id;
	public String pkgName;
	public String entryName;

	public SkyPlayerEntryInfo(String id, String pkgName, String entryName) {
		this.id = id;
		this.pkgName = pkgName;
		this.entryName = entryName;
	}

	@Override
	public String toString() {
		return "SkyPlayerEntryInfo [id=" + id + ", pkgName=" + pkgName + ", entryName=" + entryName + "]";
	}
}
