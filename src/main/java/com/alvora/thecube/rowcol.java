/*
 * Names one strip of a slice move: which face it is on, whether it is a row or a column, its
 * index, and how the source face must be turned before copying.
 */
package com.alvora.thecube;

public class rowcol {
	/////////////////////////////////
	//Which face is the row also on
	/////////////////////////////////
	public int mFace;
	
	/////////////////////////////////
	//Are we a row or column true..
	////////////////////////////////
	public boolean mRowCol;
	
	///////////////////////////////
	//Which row or which col..
	///////////////////////////////
	public int mRow;

	///////////////////////////////
	// Do we need to rotate as well..
	///////////////////////////////
	public boolean mRotate;
	public boolean mRotate180;
	public boolean mRotateCC;
	
	///////////////////////////////
	// COnstructor..
	///////////////////////////////
	public rowcol(){
		mFace    = 1;
		mRowCol  = true;
		mRow 	 = 0;
		
		mRotate 	= false;
		mRotate180 	= false;
		mRotateCC	= false;
	}
}
