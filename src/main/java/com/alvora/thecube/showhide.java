/*
 * Tells the renderer, per face number 1 to 6 (slot 0 unused), whether to draw a face whole, not at
 * all, or with one row or column singled out. cube.whattodo starts from this all-shown default and
 * marks the faces a move affects.
 */
package com.alvora.thecube;

public class showhide {
	//////////////////////////////
	// Which faces to show..
	//////////////////////////////
	public boolean[] mShowAll;
	public boolean[] mShowNone;
	public boolean[] mShowAllBut;
	public boolean[] mAffectsRows;
	public int[] mAffectedRowCol;
	
	//Constructor
	public showhide(){
		mShowAll 		= new boolean[7];
		mShowNone 		= new boolean[7];
		mShowAllBut 	= new boolean[7];
		mAffectsRows 	= new boolean[7];
		mAffectedRowCol = new int[7];
		
		///////////////////////////////
		//Set default to show all
		///////////////////////////////
		for(int i=0;i<7;i++){
			setFaceViewAll(i);
		}
		
	}
	
	//setters
	public void setFaceViewAll(int zFace){
		// Each setter clears the other two flags, so exactly one view mode holds for each face.
		mShowAll[zFace] 	= true;
		mShowNone[zFace] 	= false;
		mShowAllBut[zFace]  = false;
	}
	
	public void setFaceViewNone(int zFace){
		mShowAll[zFace] 	= false;
		mShowNone[zFace] 	= true;
		mShowAllBut[zFace]  = false;
	}
	
	public void setFaceViewSpecial(int zFace,boolean zAffectsRows,int zAffectedRow){
		// mAffectsRows and mAffectedRowCol are set only here, so they matter only while
		// mShowAllBut is true, and they keep their values after the face is switched to another
		// mode.
		mShowAll[zFace] 	= false;
		mShowNone[zFace] 	= false;
		mShowAllBut[zFace]  = true;
		mAffectsRows[zFace] = zAffectsRows;
		mAffectedRowCol[zFace] = zAffectedRow;
	}
	
}
