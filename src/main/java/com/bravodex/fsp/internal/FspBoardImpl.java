/*
 * Implements the whiteboard API by passing board ids and parameters to native methods and relaying
 * native callbacks to an IFspWhiteBoardEventHandler. It keeps one open board together with its
 * FspBoardView: open attaches the view so touches reach native code, and closing that board blanks
 * the view and detaches it. All getters and setters share one native pair of calls, keyed by a
 * parameter code. Invalid input makes create, open and close return 1 and getters return 0, and
 * setters do nothing.
 */
package com.bravodex.fsp.internal;

import com.bravodex.fsp.FspBoardView;
import com.bravodex.fsp.IFspWhiteBoard;
import com.bravodex.fsp.IFspWhiteBoardEventHandler;
import com.bravodex.fsp.WhiteBoardInfo;

public class FspBoardImpl implements IFspWhiteBoard
{
	/**
	 * Parameter codes passed to nativeSetIntParam and nativeGetIntParam.
	 */
	private static final int WHITE_BOARD_INTPARAM_LINEWIDTH = 1;
	private static final int WHITE_BOARD_INTPARAM_LINECOLOR = 2;
	private static final int WHITE_BOARD_INTPARAM_PRODUCEGRAPH = 3;
	private static final int WHITE_BOARD_INTPARAM_OPERATETYPE = 4;
	private static final int WHITE_BOARD_INTPARAM_PAGECOUNT = 5;
	private static final int WHITE_BOARD_INTPARAM_CURPAGEID = 6;
	
	private int mNativeContext;
	/**
	 * Type codes that tell nativeCreate which of its arguments apply.
	 */
	private static final int WHITE_BOARD_BLANK = 0;
	private static final int WHITE_BOARD_DOCUMENT = 1;
	
	IFspWhiteBoardEventHandler m_eventHandler;
	FspBoardView m_boardView;
	
	/**
	 * Id of the board shown in m_boardView; cleared when that board is closed.
	 */
	String m_strCurOpendBoardId = "";
	
	@Override
	public void setEventHandler (IFspWhiteBoardEventHandler eventHandler) {
		this.m_eventHandler = eventHandler;
	}

	@Override
	public int createBlankWhiteBoard (String boardName, int boardWidth, int boardHeight, int pageCount) {
		// Returns 1 without a native call when the name is missing or any size or count is below
		// 1.
		if (boardName == null || boardWidth <= 0 || boardHeight <= 0 || pageCount <= 0)
			return 1;
		
		return nativeCreate (WHITE_BOARD_BLANK, boardName, boardWidth, boardHeight, pageCount, "");
	}

	@Override
	public int createDocWhiteBoard (String documentPath) {
		if (documentPath == null)
			return 1;
			
		// Document boards take no name or size, so the native side gets placeholder values.
		return nativeCreate (WHITE_BOARD_DOCUMENT, "", 0, 0, 0, documentPath);
	}

	@Override
	public int open (String boardId, FspBoardView boardView) {
		if (boardId == null || boardView == null)
			return 1;
		
		// Reopening the same board in the same view returns 0 without a native call.
		if (boardId.equals(m_strCurOpendBoardId) && boardView == m_boardView)
			return 0;
		
		m_boardView = boardView;
		// The view is attached before nativeOpen, so its touch handling is already active when the
		// native side opens the board.
		m_boardView.setFspBoardImpl (this);
		m_strCurOpendBoardId = boardId;
		return nativeOpen (boardId, boardView);
	}
	
	@Override
	public int close(String boardId) {
		if (boardId == null)
			return 1;
		
		// Only the board currently shown clears the view; nativeClose runs for any id.
		if (boardId.equals (m_strCurOpendBoardId))
		{
			m_strCurOpendBoardId = "";
			if (m_boardView != null)
			{
				// Blanks the surface to white and detaches the view from this object.
				m_boardView.unInit ();
			}
			m_boardView = null;
		}
		
		return nativeClose (boardId);
	}

	@Override
	public void setCurProduceGraphType (String boardId, int graphType)
	{
		if (boardId == null)
			return;
		
		// Setters drop the native return value.
		nativeSetIntParam (boardId, WHITE_BOARD_INTPARAM_PRODUCEGRAPH, graphType);
	}
	
	@Override
	public int getCurProduceGraphType (String boardId)
	{
		if (boardId == null)
			return 0;
		
		// Getters return the native value, or 0 for a null id.
		return nativeGetIntParam (boardId, WHITE_BOARD_INTPARAM_PRODUCEGRAPH);
	}
	
	@Override
	public void setCurOperateType (String boardId, int operateType)
	{
		if (boardId == null)
			return;
		
		nativeSetIntParam (boardId, WHITE_BOARD_INTPARAM_OPERATETYPE, operateType);
	}
	
	@Override
	public int getCurOperateType (String boardId)
	{
		if (boardId == null)
			return 0;	
		
		return nativeGetIntParam (boardId, WHITE_BOARD_INTPARAM_OPERATETYPE);
	}
	
	@Override
	public void changeCurrentPage (String boardId, int pageId)
	{
		if (boardId == null)
			return;
				
		nativeSetIntParam (boardId, WHITE_BOARD_INTPARAM_CURPAGEID, pageId);
	}
	
	@Override
	public int getCurrentPageId (String boardId)
	{
		if (boardId == null)
			return 0;
				
		return nativeGetIntParam (boardId, WHITE_BOARD_INTPARAM_CURPAGEID);
	}
	
	@Override
	public int getPageCount (String boardId)
	{
		if (boardId == null)
			return 0;
				
		return nativeGetIntParam (boardId, WHITE_BOARD_INTPARAM_PAGECOUNT);
	}

	@Override
	public void setLineWidth (String boardId, int lineWidth)
	{
		if (boardId == null)
			return;
		
		nativeSetIntParam (boardId, WHITE_BOARD_INTPARAM_LINEWIDTH, lineWidth);
	}
	
	@Override
	public int getLineWidth (String boardId)
	{
		if (boardId == null)
			return 0;
		
		return nativeGetIntParam (boardId, WHITE_BOARD_INTPARAM_LINEWIDTH);
	}

	@Override
	public void setLineColor (String boardId, int lineColor)
	{
		if (boardId == null)
			return;
		
		nativeSetIntParam (boardId, WHITE_BOARD_INTPARAM_LINECOLOR, lineColor);
	}
	
	@Override
	public int getLineColor (String boardId)
	{
		if (boardId == null)
			return 0;
		
		return nativeGetIntParam (boardId, WHITE_BOARD_INTPARAM_LINECOLOR);
	}
	
	private native int nativeCreate (int type, String boardName, int boardWidth, int boardHeight, int pageCount, String documentPath);
	
	private native int nativeOpen (String boardId, FspBoardView boardView);
	
	private native int nativeClose (String boardId);
	
	private native int nativeSetIntParam (String boardId, int intFunc, int param);
	
	private native int nativeGetIntParam (String boardId, int intFunc);
	
	private void onNativeCreateResult (String boardId, String createErr, int operationType)
	{
		// Each callback is dropped when no handler is set.
		if (m_eventHandler != null)
			m_eventHandler.onWhiteBoardCreateResult (boardId, createErr, operationType);
	}
	
	private void onNativePublishStart (String boardId, String err)
	{
		if (m_eventHandler != null)
			m_eventHandler.onWhiteBoardPublishStart (boardId, err);
	}
	
	private void onNativePublishStop (String boardId)
	{
		if (m_eventHandler != null)
			m_eventHandler.onWhiteBoardPublishStop (boardId);
	}
	
	private void onNativeSyncUpdate (String boardId, String boardName, int boardWidth, int boardHeight, int pageCount)
	{
		if (m_eventHandler != null)
		{
			// Builds a new WhiteBoardInfo for each update from the values passed in by the native
			// side.
			WhiteBoardInfo boardInfo = new WhiteBoardInfo ();
			boardInfo.boardId = boardId;
			boardInfo.name = boardName;
			boardInfo.width = boardWidth;
			boardInfo.height = boardHeight;
			boardInfo.pages = pageCount;
			m_eventHandler.onWhiteBoardInfoUpdate (boardInfo);
		}
	}
}
