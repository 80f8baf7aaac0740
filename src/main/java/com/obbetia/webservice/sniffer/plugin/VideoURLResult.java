/*
 * Holds up to three quality variants of one video, LD, SD and HD, each as a URL plus a format
 * label, together with a video id. A variant counts as present only when its URL is non-null, and
 * isEmpty and toString both rely on that test. equals and hashCode compare just the three URLs,
 * and clone copies every field into a new instance.
 */
package com.obbetia.webservice.sniffer.plugin;

import java.util.Objects;

public class VideoURLResult {
	private String videoURLLD = null;
	private String videoFormatLD = null;
	
	private String videoURLSD = null;
	private String videoFormatSD = null;
	
	private String videoURLHD = null;
	private String videoFormatHD = null;
	
	private String videoId = null;
	
	public void setURLLD(String url)
	{
		videoURLLD = url;
	}
	
	public String getVideoURLLD()
	{
		return videoURLLD;
	}
	
	public void setFormatLD(String format)
	{
		videoFormatLD = format;
	}
	
	public String getFormatLD()
	{
		return videoFormatLD;
	}
	
	public boolean hasURLLD()
	{
		return videoURLLD != null;
	}
	
	public void setURLSD(String url)
	{
		videoURLSD = url;
	}
	
	public String getVideoURLSD()
	{
		return videoURLSD;
	}
	
	public void setFormatSD(String format)
	{
		videoFormatSD = format;
	}
	
	public String getFormatSD()
	{
		return videoFormatSD;
	}
	
	public boolean hasURLSD()
	{
		return videoURLSD != null;
	}
	
	public void setURLHD(String url)
	{
		videoURLHD = url;
	}
	
	public String getVideoURLHD()
	{
		return videoURLHD;
	}
	
	public void setFormatHD(String format)
	{
		videoFormatHD = format;
	}
	
	public String getFormatHD()
	{
		return videoFormatHD;
	}
	
	public boolean hasURLHD()
	{
		return videoURLHD != null;
	}
	
	public void setVideoId(String vid) {
		videoId = vid;
	}
	
	public String getVideoId() {
		return videoId;
	}
	
	public boolean isEmpty()
	{
		return !hasURLHD() && !hasURLSD() && !hasURLLD();
	}
	
	/**
	 * Builds the copy by plain field assignment instead of super.clone, so the strings are shared
	 * with this instance and nothing here throws CloneNotSupportedException.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		VideoURLResult copy = new VideoURLResult();
		
		copy.videoURLLD = this.videoURLLD;
		copy.videoFormatLD = this.videoFormatLD;
		
		copy.videoURLSD = this.videoURLSD;
		copy.videoFormatSD = this.videoFormatSD;
		
		copy.videoURLHD = this.videoURLHD;
		copy.videoFormatHD = this.videoFormatHD;
		
		copy.videoId = this.videoId;
		
		return copy;
	}
	
	/**
	 * Only the three URLs take part, so two results that differ only in formats or videoId compare
	 * equal; hashCode below uses the same three fields to stay consistent with this.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof VideoURLResult)) {
			return false;
		}
		VideoURLResult other = (VideoURLResult)obj;
		return Objects.equals(videoURLLD, other.videoURLLD) &&
			   Objects.equals(videoURLSD, other.videoURLSD) &&
			   Objects.equals(videoURLHD, other.videoURLHD);
	}
	
	@Override
	public int hashCode() {
		return Objects.hash(videoURLLD, videoURLSD, videoURLHD);
	}
	
	@Override
	public String toString() {
		String string = "";
		
		if (hasURLLD()) {
			string += "LD(" + videoFormatLD + "): " + videoURLLD + "\n";
		}
		
		if (hasURLSD()) {
			string += "SD(" + videoFormatSD + "): " + videoURLSD + "\n";
		}
		
		if (hasURLHD()) {
			string += "HD(" + videoFormatHD + "): " + videoURLHD + "\n";
		}
		
		// Trim drops the newline after the last line; for example, with only SD set and format mp4
		// the result is the single line SD(mp4): followed by the URL, and a URL without a format
		// prints null in the brackets.
		string = string.trim();
		
		if (string.isEmpty()) {
			string = "No URL is existed!";
		}
		
		return string;
	}
}
