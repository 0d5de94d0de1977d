/*
 * Stores one side of the cube as a size×size grid of pieces indexed [x][y], and can check, print,
 * copy and rotate it. Copies and rotations always return a new face with the same cube and number,
 * so callers can build a changed face without touching the one the cube holds.
 */
package com.alvora.thecube;

public class face {
	//////////////////////////
	//Facial pieces..
	//////////////////////////
	public piece[][] mFacePieces; 
	
	//Which face is it..
	public int mFaceNumber;
	
	public cube mCube;
	
	public int mSize;
	
	public face(int zFaceNumber,cube zCube,int zStartType){
		mCube  = zCube;
		mFaceNumber = zFaceNumber;
		
		// The size comes from the cube, so the cube's size must be set before any face is made.
		mSize = mCube.getSize();
		mFacePieces = new piece[mSize][mSize];
		
		for(int x=0;x<mSize;x++){
			for(int y=0;y<mSize;y++){
				mFacePieces[x][y] = new piece(zStartType);
			}
		}
	}
	
	public void setAllType(int zType){
		for(int x=0;x<mSize;x++){
			for(int y=0;y<mSize;y++){
				mFacePieces[x][y].setType(zType);
			}
		}
	}
	
	public piece getPiece(int zXpos,int zYpos){
		return mFacePieces[zXpos][zYpos];
	}
	
	public int getSize(){
		return mCube.getSize();
	}
	
	public int getFaceNumber(){
		return mFaceNumber;
	}
	
	//////////////////////////////
	//Check completion..
	/////////////////////////////
	public boolean checkFace(){
		// Every piece is compared with the one at (0,0), so the face counts as complete when all
		// pieces share its colour.
		int type = mFacePieces[0][0].getType();
		for(int x=0;x<mSize;x++){
			for(int y=0;y<mSize;y++){
				if(mFacePieces[x][y].getType() != type){
					return false;
				}
			}
		}
		return true;
	}
	
	/////////////////////////
	//Deal with Printing..
	/////////////////////////
	public void printFace(){
		for(int y=0;y<mSize;y++){
			// y is walked in reverse so the highest row prints first.
			int row = mSize-y-1;
			System.out.print("Row "+row+"  ");
			for(int x=0;x<mSize;x++){
				System.out.print("["+mFacePieces[x][row].getType()+"]");
			}
			System.out.print("\n");
		}
	}
	
	//////////////////////////
	//Copy and Rotate..
	/////////////////////////
	public face copy(){
		// The starting colour is only a placeholder, since every piece is overwritten below.
		face ret = new face(mFaceNumber,mCube,piece.PIECE_BLUE);
		for(int x=0;x<mSize;x++){
			for(int y=0;y<mSize;y++){
				int ftype = mFacePieces[x][y].getType();
				ret.mFacePieces[x][y].setType(ftype);
			}
		}
		return ret;
	}
	
	public face rotate180(){
		return rotate(true,false);
	}
	
	public face rotateClockwise(){
		return rotate(false,true);
	}
	
	public face rotateCClockwise(){
		return rotate(false,false);
	}
	
	public face rotate(boolean z180,boolean zClockwise){
		
		face ret = new face(mFaceNumber,mCube,piece.PIECE_BLUE);
		
		////////////////////////////////////////////////////
		// Need to create a vector centred on the Cube
		// Rotate around (0,0)
		///////////////////////////////////////////////
		float size2 = (float)mSize/2;
		float rats = 0.5f - size2;
		float ratf = size2 - 0.5f;
		
		for(int x=0;x<mSize;x++){
			for(int y=0;y<mSize;y++){
				//Remap x,y so the face is centred on 0,0
				float fx = (float)x + rats;
				float fy = (float)y + rats;
				
				// Rotate
				float  newx,newy;
				if(z180){
					newx = fx*-1;
					newy = fy*-1;	
				}else if(zClockwise){
					newx = fy;
					newy = fx*-1;
				}else{
					newx = fy*-1;
					newy = fx;
				}
					
				// Remap
				int nx = (int)(newx + ratf);
				int ny = (int)(newy + ratf);
				
				int ftype = mFacePieces[x][y].getType();
				ret.mFacePieces[nx][ny].setType(ftype);
			}
		}
		
		return ret;
	}
}
