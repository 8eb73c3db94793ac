/*
 * Describes one selectable row: its time label, its row index, and the top and bottom of its
 * vertical band as floats. AreaSource fills these fields in when it builds its map.
 */
package com.taltalin.trainee.schedule.bean;

public class SelectAreaDataBean{

	private String timeArea ;

	private float startRowArea ;

	private float endRowArea ;

	private int rowIndex;

	public String getTimeArea() {
		return timeArea;
	}

	public void setTimeArea(String timeArea) {
		this.timeArea = timeArea;
	}

	public float getStartRowArea() {
		return startRowArea;
	}

	public void setStartRowArea(float startRowArea) {
		this.startRowArea = startRowArea;
	}

	public float getEndRowArea() {
		return endRowArea;
	}

	public void setEndRowArea(float endRowArea) {
		this.endRowArea = endRowArea;
	}

	public int getRowIndex() {
		return rowIndex;
	}

	public void setRowIndex(int rowIndex) {
		this.rowIndex = rowIndex;
	}
}
