/*
 * Mutable video settings: size, frame rate and two adaptation flags, with value equality over all
 * five fields.
 */
package com.bravodex.fsp;

public class VideoProfile {
	
	//视频高度
	public int height;
	//视频宽度
	public int width;
	//视频帧率
	public int framerate;
	//接收窗口自适应
	public boolean recvWndAdapt;
	//网络带宽自适应
	public boolean netBdAdapt;
	

	/**
	 * The argument order is width then height; both adaptation flags default to true.
	 */
	public VideoProfile(int width,int height,int framerate) {
		super();
		this.height = height;
		this.width = width;
		this.framerate = framerate;
		this.recvWndAdapt = true;
		this.netBdAdapt = true;
	}
	
	/**
	 * Copies every field, so later changes to the copy leave the source unchanged.
	 */
	public VideoProfile(VideoProfile video)
	{
		super();
		this.height = video.height;
		this.width = video.width;
		this.framerate = video.framerate;
		this.recvWndAdapt = video.recvWndAdapt;
		this.netBdAdapt = video.netBdAdapt;
	}
	
	@Override
	public boolean equals (Object o)
	{
		if (o == null) 
		   return false;
		    
		if (this == o) 
		{
			return true;
		}
		    
		if (o instanceof VideoProfile) 
		{
			VideoProfile curInfo = (VideoProfile) o;
				return this.height == curInfo.height && this.width == curInfo.width && this.framerate == curInfo.framerate && this.recvWndAdapt == curInfo.recvWndAdapt && this.netBdAdapt == curInfo.netBdAdapt;
		}
		    
		return false;
	}
	
	@Override
	public int hashCode () {
		// Hashes the same five fields that equals compares.
		return java.util.Objects.hash (this.height, this.width, this.framerate, this.recvWndAdapt, this.netBdAdapt);
	}
	
	@Override
	public String toString () {
		// Leaves out the flags and gives, for example, 640x480 fps(15).
		return this.width + "x" + this.height + " fps(" + this.framerate + ")";
	}
}
