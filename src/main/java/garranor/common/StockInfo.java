/*
 * Serializable value for one stock quote; after construction only price and timestamp change, and
 * toString shows the timestamp as milliseconds since the epoch through java.util.Date.
 */
package garranor.common;

import java.io.Serializable;

/**
 * The quote of one stock: its id, symbol, name, price and the time of the price.
 */

public class StockInfo implements Serializable {

	private int id;
	private String symbol;
	private String name;
	private double price;
	/**
	 * ClientUpdateBean compares this field to tell a new quote from one it already returned.
	 */
	private long timestamp;

	public StockInfo(int id, String symbol, String name, double price, long timestamp) {
		this.id = id;
		this.symbol = symbol;
		this.name = name;
		this.price = price;
		this.timestamp = timestamp;
	}

	public int getId() { return id; }
	public double getPrice() { return price; }
	public void setPrice(double price) { this.price = price; }
	public long getTimestamp() { return timestamp; }
	public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

	public String toString() {
		return symbol + " (" + id + ", " + name + "): " + price + " at " + new java.util.Date(timestamp);
	}

}
