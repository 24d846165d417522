package com.selmetor.mobilepro.streamingservice.MessagingLayer.MarketFeedMarshal;

/**
 * BlockInfo saves a block of compressed data buffer
 */
public class BlockInfo {
	
	/**
	 * constructor
	 */
	public BlockInfo() {
		// The buffer stays null until initialize is called.
		byteIndex = 0;
		bitIndex  = 0;
		baseTime  = 0;
		buffer = null;
	}

	/**
	 * Initialize the passed buffer 
	 * @param passedBuffer Given block buffer
	 */
	public void initialize(byte [] passedBuffer)
	{
		byteIndex = 0;
		bitIndex  = 0;
		buffer = passedBuffer;
		// The first two bytes hold the block base time, high byte first. The buffer needs at least
		// 2 bytes.
		baseTime = ((passedBuffer [0] & 0xFF) << 8) | (passedBuffer [1] & 0xFF);
		// Block data starts right after the 2-byte base time.
		byteIndex += 2;
	}
	/**
	 * @return byte array buffer
	 */
	public byte [] getBuffer () {
		return buffer;
	}

	/**
	 * @return Byte index
	 */
	public int getByteIndex () {
		return byteIndex;
	}

	/**
	 * @param byteIndex Byte index
	 */
	public void setByteIndex (int byteIndex) {
		this.byteIndex = byteIndex;
	}

	/**
	 * @return Bit index
	 */
	public int getBitIndex () {
		return bitIndex;
	}

	/**
	 * @param bitIndex Bit index
	 */
	public void setBitIndex (int bitIndex) {
		this.bitIndex = bitIndex;
	}

	/**
	 * @return Block base time  
	 */
	public int getBaseTime () {
		return baseTime;
	}

	/**
	 * Byte index into the block data buffer
	 */
	int byteIndex;
	/**
	 * Bit Index, 1 byte = 8 bits
	 */
	int bitIndex;
	/**
	 * Base time of the block
	 */
	int baseTime;
	/**
	 * Block data buffer
	 */
	byte [] buffer;

}
