/*
 * Serializable page of movie schedule items together with an int offset.
 */
package cn.com.galvevio.ent.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 电影
 */
public class MovieTime implements Serializable{
	/**
	 * Null until set.
	 */
	public List<MovieTimeItem> movieList;
	/**
	 * Starts at 0.
	 */
	public int offset = 0;
	
	public List<MovieTimeItem> getMovieList() {
		return movieList;
	}

	public void setMovieList(List<MovieTimeItem> movieList) {
		this.movieList = movieList;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}
}
