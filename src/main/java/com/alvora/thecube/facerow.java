/*
 * Describes one slice move as four from/to strip pairs plus an optional extra face turn;
 * cube.action walks indexes 0 to 3 and copies strip from[i] into to[i].
 */
package com.alvora.thecube;

public class facerow {
	//The rows or columns o be changed..
	//can be in reverse!!
	public rowcol[] mRowColsFrom = new rowcol[4];
	public rowcol[] mRowColsTo   = new rowcol[4];
	
	//ExtraRotations
	public boolean mExtraRotation;
	public boolean mExtraRotationCC;
	public int mExtraRotationFace;
	
	public facerow(){
		// Every entry defaults to row 0 of face 1 with no extra turn, and any entry left unset
		// keeps these values.
		for(int i=0;i<4;i++){
			mRowColsFrom[i] 	= new rowcol();
			mRowColsTo[i]   	= new rowcol();
		}
		mExtraRotation 	   = false;
		mExtraRotationCC   = false;
		mExtraRotationFace = 1;
	}
	
	//getters
	public rowcol getRowColFrom(int zIndex){
		return mRowColsFrom[zIndex];
	}
	
	public rowcol getRowColTo(int zIndex){
		return mRowColsTo[zIndex];
	}
	
}
