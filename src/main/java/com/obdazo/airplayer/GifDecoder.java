/*
 * Decodes a whole GIF stream up front into RGB_565 bitmaps with per-frame delays. read resets
 * state, parses the header and global color table, then walks the blocks: a control block sets
 * disposal, transparency and delay for the next image, and each image is LZW-decoded into
 * pixelIndices, composited over the previous frame by renderFrame and stored as a GifFrame. An
 * error sets status to 1 and stops the walk, keeping frames already decoded. Callers then step
 * through frames with advance, getCurrentDelay and getFrame.
 */
package com.obdazo.airplayer;

import android.graphics.Bitmap;

import java.io.InputStream;
import java.util.Vector;

public class GifDecoder
{
	protected InputStream input;
	/**
	 * 0 while parsing succeeds, 1 on a format error, 2 for a null stream; any nonzero value stops
	 * parsing.
	 */
	protected int status;
	protected int width;
	protected int height;
	protected boolean gctFlag;
	/**
	 * Global table entry count, 2 << the low three packed bits, so 2 to 256.
	 */
	protected int gctSize;
	protected int[] gct;
	protected int[] lct;
	/**
	 * Local table when the frame has one, else the global table; its transparent entry is zeroed
	 * while the frame is decoded.
	 */
	protected int[] activeColorTable;
	protected int bgIndex;
	protected int bgColor;
	/**
	 * Background colour saved when the previous frame finished, used to clear that frame's area
	 * under disposal 2.
	 */
	protected int lastBgColor;
	protected int pixelAspect;
	protected boolean lctFlag;
	protected int lctSize;
	/**
	 * Current image's offset and size within the logical screen, in pixels.
	 */
	protected int ix;
	protected int iy;
	protected int iw;
	protected int ih;
	/**
	 * Previous image's bounds, saved by resetFrame for disposal handling.
	 */
	protected int lastX;
	protected int lastY;
	protected int lastWidth;
	protected int lastHeight;
	protected Bitmap currentImage;
	/**
	 * Previous composited frame, copied as the background by renderFrame.
	 */
	protected Bitmap lastImage;
	protected int loopCount;
	/**
	 * Playback cursor used by advance and getCurrentDelay.
	 */
	protected int currentFrame = 0;
	/**
	 * One sub-block's data; its length is a single byte, so 256 bytes always suffice.
	 */
	protected byte[] block = new byte[256];
	protected int blockSize = 0;
	/**
	 * Disposal from the last control block; 0 means none was seen, since readGraphicControl maps 0
	 * to 1.
	 */
	protected int dispose = 0;
	protected int lastDispose = 0;
	protected boolean transparency = false;
	protected int delay = 0;
	protected int transIndex;
	/**
	 * Caps the decode stack and code table at 4096 entries, the most a 12-bit code addresses.
	 */
	protected static final int MAX_STACK_SIZE = 4096;
	public static final int STATUS_OK = 0;
	public static final int STATUS_FORMAT_ERROR = 1;
	public static final int STATUS_OPEN_ERROR = 2;
	/**
	 * LZW dictionary: each code maps to a previous code (prefix) and its last byte (suffix);
	 * allocated once and reused across frames.
	 */
	protected short[] prefix;
	protected byte[] suffix;
	protected byte[] pixelStack;
	/**
	 * Current image's colour indices, iw per row; grown only when a larger image arrives.
	 */
	protected byte[] pixelIndices;
	/**
	 * Frames decoded so far; matches frames.size() except between its increment and the addElement
	 * in readFrame.
	 */
	protected int frameCount;
	protected Vector frames;
	protected boolean interlace;
	
	
	public GifDecoder()
	{
		this.loopCount = 1;
	}
	
	public int getCurrentFrame()
	{
		return this.currentFrame;
	}
	
	/**
	 * A non-null stream is closed after parsing, and close errors are only printed.
	 */
	public int read(final InputStream is)
	{
		this.init();
		if (is != null)
		{
			this.input = is;
			this.readHeader();
			if (!this.hasError())
			{
				this.readContents();
				if (this.frameCount < 0)
				{
					this.status = 1;
				}
			}
		}
		else
		{
			this.status = 2;
		}
		try
		{
			is.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return this.status;
	}
	
	/**
	 * Stored as given; advance wraps a value past the end to 0 on its next step.
	 */
	public void setCurrentFrame(final int frame)
	{
		this.currentFrame = frame;
		if (frame > this.frames.size() - 1)
		{}
	}
	
	public int getWidth()
	{
		return this.width;
	}
	
	/**
	 * -1 for an out-of-range n; otherwise the delay in milliseconds.
	 */
	public int getDelay(final int n)
	{
		this.delay = -1;
		if (n >= 0 && n < this.frameCount)
		{
			this.delay = ((GifFrame) this.frames.elementAt(n)).delay;
		}
		return this.delay;
	}
	
	public int getHeight()
	{
		return this.height;
	}
	
	/**
	 * Null outside 0 to frameCount-1.
	 */
	public Bitmap getFrame(final int n)
	{
		Bitmap bitmap = null;
		if (n >= 0 && n < this.frameCount)
		{
			bitmap = ((GifFrame) this.frames.elementAt(n)).image;
		}
		return bitmap;
	}
	
	public int getFrameCount()
	{
		return this.frameCount;
	}
	
	/**
	 * Turns ncolors RGB triples into opaque ARGB ints in a 256-entry table, so any index byte is
	 * in range and unused entries stay 0; e.g. bytes 0x10, 0x20, 0x30 give 0xFF102030. A short
	 * read sets status 1 and returns null.
	 */
	protected int[] readColorTable(final int ncolors)
	{
		final int nbytes = 3 * ncolors;
		int[] tab = (int[]) null;
		final byte[] c = new byte[nbytes];
		int read = 0;
		try
		{
			int n;
			while (read < nbytes && (n = this.input.read(c, read, nbytes - read)) > 0)
			{
				read += n;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (read < nbytes)
		{
			this.status = 1;
		}
		else
		{
			tab = new int[256];
			int pos = 0;
			for (int i = 0; i < ncolors; ++i)
			{
				final int greenPos = pos + 1;
				final int r = c[pos] & 0xFF;
				final int bluePos = greenPos + 1;
				final int g = c[greenPos] & 0xFF;
				final int nextPos = bluePos + 1;
				final int b = c[bluePos] & 0xFF;
				tab[i] = (0xFF000000 | r << 16 | g << 8 | b);
				pos = nextPos;
			}
		}
		return tab;
	}
	
	public Bitmap getFirstFrame()
	{
		return this.getFrame(0);
	}
	
	public int getLoopCount()
	{
		return this.loopCount;
	}
	
	/**
	 * Composites the current image onto the previous frame into currentImage. With lastDispose 0,
	 * for the first frame or after a frame without a control block, the canvas starts as all
	 * zeros.
	 */
	protected void renderFrame()
	{
		final int[] dest = new int[this.width * this.height];
		if (this.lastDispose > 0)
		{
			// Disposal 3 restores the frame before the previous one; frameCount already counts
			// this frame, e.g. at the fifth frame prevIndex is 3 and frame 2 is copied, while at
			// the second frame prevIndex is 0 and the canvas stays blank.
			if (this.lastDispose == 3)
			{
				final int prevIndex = this.frameCount - 2;
				if (prevIndex > 0)
				{
					this.lastImage = this.getFrame(prevIndex - 1);
				}
				else
				{
					this.lastImage = null;
				}
			}
			if (this.lastImage != null)
			{
				this.lastImage.getPixels(dest, 0, this.width, 0, 0, this.width, this.height);
				// Disposal 2 clears the previous image's rectangle to its background colour, or to
				// 0 when the current frame is transparent, clipped at the right edge by rowEnd and
				// at the bottom by height.
				if (this.lastDispose == 2)
				{
					int color;
					if (!this.transparency)
					{
						color = this.lastBgColor;
					}
					else
					{
						color = 0;
					}
					for (int i = 0; i < this.lastHeight && this.lastY + i < this.height; ++i)
					{
						final int rowEnd = (this.lastY + i + 1) * this.width;
						for (int lineStart = (this.lastY + i) * this.width + this.lastX, lineEnd = Math.min(lineStart + this.lastWidth, rowEnd), j = lineStart; j < lineEnd; ++j)
						{
							dest[j] = color;
						}
					}
				}
			}
		}
		// Interlaced rows arrive in four passes, rows 0, 8, 16, then 4, 12, then 2, 6, 10, then 1,
		// 3, 5; pass and inc advance when iline runs past ih.
		int pass = 1;
		int inc = 8;
		int iline = 0;
		rows:
		for (int k = 0; k < this.ih; ++k)
		{
			int line = k;
			if (this.interlace)
			{
				while (iline >= this.ih)
				{
					switch (++pass)
					{
						case 2:
						{
							iline = 4;
							break;
						}
						case 3:
						{
							iline = 2;
							inc = 4;
							break;
						}
						case 4:
						{
							iline = 1;
							inc = 2;
							break;
						}
					}
				}
				line = iline;
				iline += inc;
			}
			// runs at most once: rows past the bottom of the image are skipped
			for (int row = line + this.iy; row < this.height; row = line + this.iy)
			{
				// dlim clips the row at the screen's right edge, cutting off any part of the image
				// beyond it.
				int dx = row * this.width + this.ix;
				int dlim = dx + this.iw;
				if (this.width + row * this.width < dlim)
				{
					dlim = row * this.width + this.width;
				}
				for (int sx = line * this.iw; dx < dlim; ++dx)
				{
					final byte[] pixelIndices = this.pixelIndices;
					final int nextSx = sx + 1;
					final int index = pixelIndices[sx] & 0xFF;
					final int c = this.activeColorTable[index];
					// Zero entries are skipped, so the transparent index and unfilled table
					// entries leave the background showing.
					if (c != 0)
					{
						dest[dx] = c;
					}
					sx = nextSx;
				}
				continue rows;
			}
		}
		this.currentImage = Bitmap.createBitmap(dest, this.width, this.height, Bitmap.Config.RGB_565);
	}
	
	/**
	 * Wraps to 0 after the last frame; an empty frame list makes elementAt throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public Bitmap advance()
	{
		++this.currentFrame;
		if (this.currentFrame > this.frames.size() - 1)
		{
			this.currentFrame = 0;
		}
		final GifFrame gifFrame = (GifFrame) this.frames.elementAt(this.currentFrame);
		return gifFrame.image;
	}
	
	public int getCurrentDelay()
	{
		final GifFrame gifFrame = (GifFrame) this.frames.elementAt(this.currentFrame);
		return gifFrame.delay;
	}
	
	/**
	 * Expands the LZW data into exactly iw*ih colour indices, padding with 0 if data ends early.
	 * Codes are read least-significant bit first, starting dataSize+1 bits wide and widening as
	 * the table fills.
	 */
	protected void decodeImageData()
	{
		final int npix = this.iw * this.ih;
		if (this.pixelIndices == null || this.pixelIndices.length < npix)
		{
			this.pixelIndices = new byte[npix];
		}
		if (this.prefix == null)
		{
			this.prefix = new short[0x1000];
		}
		if (this.suffix == null)
		{
			this.suffix = new byte[0x1000];
		}
		if (this.pixelStack == null)
		{
			this.pixelStack = new byte[4097];
		}
		final int dataSize = this.readByte();
		if (dataSize < 0 || dataSize > 11)
		{
			this.status = 1;
			return;
		}
		// E.g. dataSize 8 gives clear 256, end-of-information 257, first free code 258 and 9-bit
		// codes.
		final int clear = 1 << dataSize;
		final int endOfInformation = clear + 1;
		int available = clear + 2;
		int codeSize = dataSize + 1;
		int codeMask = (1 << codeSize) - 1;
		// Seeds single-byte codes: code i expands to byte i.
		for (int i = 0; i < clear; ++i)
		{
			this.prefix[i] = 0;
			this.suffix[i] = (byte) i;
		}
		int pi = 0;
		int datum = 0;
		int count = 0;
		int bi = 0;
		int top = 0;
		int bits = 0;
		int first = 0;
		int j = 0;
        int oldCode = -1;
        int code;
		while (j < npix)
		{
			// Output drains pixelStack first; a new code is read only when it is empty.
			if (top == 0)
			{
				if (bits < codeSize)
				{
					// count and bi track the position inside the current sub-block; a zero-length
					// block or end of stream ends decoding.
					if (count == 0)
					{
						count = this.readBlock();
						if (count <= 0)
						{
							break;
						}
						bi = 0;
					}
					datum += (this.block[bi] & 0xFF) << bits;
					bits += 8;
					++bi;
					--count;
					continue;
				}
				else
				{
					code = datum & codeMask;
					datum >>= codeSize;
					bits -= codeSize;
					// A code past the next free slot cannot be in the table, and
					// end-of-information ends the image; both stop decoding.
					if (code > available || code == endOfInformation)
					{
						break;
					}
					// Clear resets code width and table and forgets the previous code.
					if (code == clear)
					{
						codeSize = dataSize + 1;
						codeMask = (1 << codeSize) - 1;
						available = clear + 2;
						oldCode = -1;
					}
					else
					{
						// The first code after a clear is a literal, output directly.
						if (oldCode == -1)
						{
							final byte[] pixelStack = this.pixelStack;
							final int pushPos = top;
							++top;
							pixelStack[pushPos] = this.suffix[code];
							oldCode = (first = code);
						}
						else
						{
							int stackPos;
							int inCode;
							// code == available is the only code not yet in the table: its
							// expansion is the previous one plus that expansion's first byte,
							// pushed here first.
							if (code == available)
							{
								final byte[] pixelStack2 = this.pixelStack;
								stackPos = top + 1;
								pixelStack2[top] = (byte) first;
								inCode = oldCode;
							}
							else
							{
								stackPos = top;
								inCode = code;
							}
							// Walks the prefix chain pushing suffix bytes in reverse, stopping at
							// a literal.
							while (inCode > clear && stackPos < MAX_STACK_SIZE)
							{
								this.pixelStack[stackPos] = this.suffix[inCode];
								inCode = this.prefix[inCode];
								++stackPos;
							}
							int suffix = this.suffix[inCode] & 0xFF;
							// A full table stops decoding this image instead of adding entries.
							if (available >= 4096)
							{
								break;
							}
							final byte[] pixelStack3 = this.pixelStack;
							top = stackPos + 1;
							pixelStack3[stackPos] = (byte) suffix;
							this.prefix[available] = (short) oldCode;
							this.suffix[available] = (byte) suffix;
							++available;
							// Widens codes by one bit when available reaches a power of two; e.g.
							// at 512 with mask 511, width becomes 10 and mask 1023.
							if ((available & codeMask) == 0x0 && available < 4096)
							{
								++codeSize;
								codeMask += available;
							}
							first = suffix;
							oldCode = code;
						}
					}
					continue;
				}
			}
			// Pops one byte per pixel, so bytes leave in forward order.
			--top;
			this.pixelIndices[pi] = this.pixelStack[top];
			++j;
			++pi;
		}
		for (int k = pi; k < npix; ++k)
		{
			this.pixelIndices[k] = 0;
		}
	}
	
	protected boolean hasError()
	{
		return this.status != 0;
	}
	
	/**
	 * Resets status, frames and colour tables before each read; LZW buffers and pixelIndices are
	 * kept for reuse.
	 */
	public void init()
	{
		this.status = 0;
		this.frameCount = 0;
		this.frames = new Vector();
		this.gct = null;
		this.lct = null;
	}
	
	/**
	 * Returns -1 at end of stream; only an exception sets status 1, and readContents treats -1 as
	 * an unknown block and stops.
	 */
	protected int readByte()
	{
		int read = 0;
		try
		{
			read = this.input.read();
		}
		catch (Exception ex)
		{
			this.status = 1;
		}
		return read;
	}
	
	/**
	 * Reads one length-prefixed sub-block and returns the bytes read; a zero length is the
	 * terminator, and a short read sets status 1.
	 */
	protected int readBlock()
	{
		this.blockSize = this.readByte();
		int i = 0;
		if (this.blockSize > 0)
		{
			try
			{
				while (i < this.blockSize)
				{
					final int read = this.input.read(this.block, i, this.blockSize - i);
					if (read == -1)
					{
						break;
					}
					i += read;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			if (i < this.blockSize)
			{
				this.status = 1;
			}
		}
		return i;
	}
	
	/**
	 * Dispatches on each block's first byte until byte 59 or an error: 44 reads an image, 33 reads
	 * a label that picks the extension handler, and a stray 0 is skipped.
	 */
	protected void readContents()
	{
		boolean b = false;
		while (!b && !this.hasError())
		{
			switch (this.readByte())
			{
				case 0:
				{
					continue;
				}
				case 33:
				{
					switch (this.readByte())
					{
						// Only a NETSCAPE2.0 application block is parsed, for its loop count;
						// other application blocks are skipped.
						case 255:
						{
							this.readBlock();
							String s = "";
							for (int i = 0; i < 11; ++i)
							{
								s += (char) this.block[i];
							}
							if (s.equals("NETSCAPE2.0"))
							{
								this.readNetscapeExtension();
								continue;
							}
							this.skipBlocks();
							continue;
						}
						case 249:
						{
							this.readGraphicControl();
							continue;
						}
						default:
						{
							this.skipBlocks();
							continue;
						}
					}
				}
				case 44:
				{
					this.readFrame();
					continue;
				}
				case 59:
				{
					b = true;
					continue;
				}
				default:
				{
					this.status = 1;
					continue;
				}
			}
		}
	}
	
	/**
	 * Applies to the next image: disposal from bits 2 to 4 with 0 mapped to 1, transparency from
	 * bit 0, and delay scaled by 10, e.g. 5 becomes 50. The leading size byte and trailing
	 * terminator are consumed.
	 */
	protected void readGraphicControl()
	{
		this.readByte();
		final int packed = this.readByte();
		this.dispose = (packed & 0x1C) >> 2;
		if (this.dispose == 0)
		{
			this.dispose = 1;
		}
		this.transparency = ((packed & 0x1) != 0x0);
		this.delay = this.readShort() * 10;
		this.transIndex = this.readByte();
		this.readByte();
	}
	
	/**
	 * Only the first three of six signature bytes are checked; bgColor is set only when bgIndex
	 * falls inside the global table.
	 */
	protected void readHeader()
	{
		String s = "";
		for (int i = 0; i < 6; ++i)
		{
			s += (char) this.readByte();
		}
		if (!s.startsWith("GIF"))
		{
			this.status = 1;
		}
		else
		{
			this.readLogicalScreenDescriptor();
			if (this.gctFlag && !this.hasError())
			{
				this.gct = this.readColorTable(this.gctSize);
				if (this.gct != null && this.bgIndex >= 0 && this.bgIndex < this.gct.length)
				{
					this.bgColor = this.gct[this.bgIndex];
				}
			}
		}
	}
	
	/**
	 * Values are 16-bit, so the negative check trips only at end of stream, where readByte gives
	 * -1.
	 */
	protected void readFrame()
	{
		this.ix = this.readShort();
		this.iy = this.readShort();
		this.iw = this.readShort();
		this.ih = this.readShort();
		if (this.ix < 0 || this.iy < 0 || this.iw < 0 || this.ih < 0 || (long) this.iw * this.ih > Integer.MAX_VALUE)
		{
			this.status = 1;
			return;
		}
		final int packed = this.readByte();
		this.lctFlag = ((packed & 0x80) != 0x0);
		this.interlace = ((packed & 0x40) != 0x0);
		// E.g. low bits 7 give 256 entries.
		this.lctSize = 2 << (packed & 0x7);
		if (this.lctFlag)
		{
			this.lct = this.readColorTable(this.lctSize);
			this.activeColorTable = this.lct;
		}
		else
		{
			this.activeColorTable = this.gct;
			if (this.bgIndex == this.transIndex)
			{
				this.bgColor = 0;
			}
		}
		if (this.activeColorTable == null)
		{
			this.status = 1;
		}
		else if (this.transparency && (this.transIndex < 0 || this.transIndex >= this.activeColorTable.length))
		{
			this.status = 1;
		}
		int color = 0;
		// The transparent entry is zeroed so renderFrame skips it, then restored after the frame
		// is stored because the table may be the shared global one.
		if (!this.hasError() && this.transparency)
		{
			color = this.activeColorTable[this.transIndex];
			this.activeColorTable[this.transIndex] = 0;
		}
		if (!this.hasError())
		{
			try
			{
				this.decodeImageData();
				this.skipBlocks();
				if (!this.hasError())
				{
					// Incremented before renderFrame, which uses it for disposal 3.
					++this.frameCount;
					this.currentImage = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.RGB_565);
					this.renderFrame();
					this.frames.addElement(new GifFrame(this, this.currentImage, this.delay));
					if (this.transparency)
					{
						this.activeColorTable[this.transIndex] = color;
					}
					this.resetFrame();
				}
			}
			catch (OutOfMemoryError e)
			{
				// Frames decoded so far are kept and frameCount is synced to them.
				this.frameCount = this.frames.size();
				this.status = 1;
			}
		}
	}
	
	/**
	 * Width and height must be positive with a product that fits an int; the packed byte gives the
	 * global table flag and size.
	 */
	protected void readLogicalScreenDescriptor()
	{
		this.width = this.readShort();
		this.height = this.readShort();
		if (this.width <= 0 || this.height <= 0 || (long) this.width * this.height > Integer.MAX_VALUE)
		{
			this.status = 1;
		}
		final int packed = this.readByte();
		this.gctFlag = ((packed & 0x80) != 0x0);
		this.gctSize = 2 << (packed & 0x7);
		this.bgIndex = this.readByte();
		this.pixelAspect = this.readByte();
	}
	
	/**
	 * Reads sub-blocks until the terminator; one starting with byte 1 carries a little-endian loop
	 * count, e.g. bytes 1, 0, 0 give 0.
	 */
	protected void readNetscapeExtension()
	{
		do
		{
			this.readBlock();
			if (this.block[0] == 1)
			{
				this.loopCount = ((this.block[1] & 0xFF) | (this.block[2] & 0xFF) << 8);
			}
		}
		while (this.blockSize > 0 && !this.hasError());
	}
	
	/**
	 * Low byte first, e.g. 0x40, 0x01 read as 320.
	 */
	protected int readShort()
	{
		return this.readByte() | this.readByte() << 8;
	}
	
	/**
	 * Hands this frame's state to the next renderFrame and clears control settings, so a frame
	 * without a control block gets disposal 0, no transparency and delay 0.
	 */
	protected void resetFrame()
	{
		this.lastDispose = this.dispose;
		this.lastX = this.ix;
		this.lastY = this.iy;
		this.lastWidth = this.iw;
		this.lastHeight = this.ih;
		this.lastImage = this.currentImage;
		this.lastBgColor = this.bgColor;
		this.dispose = 0;
		this.transparency = false;
		this.delay = 0;
		this.lct = null;
	}
	
	protected void skipBlocks()
	{
		do
		{
			this.readBlock();
		}
		while (this.blockSize > 0 && !this.hasError());
	}
}
