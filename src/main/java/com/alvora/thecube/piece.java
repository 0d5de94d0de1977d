/*
 * Holds one sticker's colour as an int type that can be read and changed in place; faces copy and
 * rotate by copying these types.
 */
package com.alvora.thecube;

public class piece {

	
	//THe piece can be used for different things..
	private Object mObject;
	
	public static int PIECE_CUSTOM	= 99;
	
	///////////////////////////////////////
	// Types are defined as..
	///////////////////////////////////////
	public static int PIECE_RED		= 0;
	public static int PIECE_GREEN 	= 1;
	public static int PIECE_BLUE	= 2;
	public static int PIECE_WHITE	= 3;
	public static int PIECE_YELLOW	= 4;
	public static int PIECE_ORANGE  = 5;
	
	
	//////////////////////
	//What am I..
	/////////////////////
	private int mType;
	public int getType(){
		return mType;
	}
	
	public piece(int zType){
		mType = zType;
	}
	
	public void setType(int zType){
		mType = zType;
	}
	
	@Override
	public String toString(){
		return "Piece colo r"+mType;
	}
	
}
