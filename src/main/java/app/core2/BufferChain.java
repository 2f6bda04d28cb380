/*
 * Pushes bytes through an ordered list of stages held in processors, where each stage's output
 * buffer, kept at the same index in buffers, becomes the next stage's input. drain repeats passes
 * over the stages until a full pass consumes no input and leaves every output buffer empty.
 * isComplete depends on the finished flag, which this code never sets. equals and hashCode look
 * only at source.
 */
package app.core2;

import e6.g0_2;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class BufferChain {
	public final g0_2 source;
	public final ArrayList processors;
	public ByteBuffer[] buffers;
	public boolean finished;

	public BufferChain(g0_2 source) {
		this.source = source;
		this.processors = new ArrayList<>();
		this.buffers = new ByteBuffer[0];
		i_2 notSet = i_2.e;
		this.finished = false;
	}

	public final boolean isComplete() {
		// lastIndex comes from buffers but is also used to index processors, so both lists must be
		// kept the same length. Complete means finished is set, the last stage's a() reports true,
		// and its output has been fully read.
		if (this.finished && ((m_2)this.processors.get(this.lastIndex())).a() && !this.buffers[this.lastIndex()].hasRemaining()) {
			return true;
		}

		return false;
	}

	public final boolean hasProcessors() {
		return this.processors.isEmpty() ^ true;
	}

	public final int lastIndex() {
		return this.buffers.length - 1;
	}

	@Override
	public final boolean equals(Object other) {
		if(this == other) {
			return true;
		}
		if(!(other instanceof BufferChain)) {
			return false;
		}
		// Equality ignores processors, buffers and finished. It compares the source elements
		// pairwise with ==, so two chains built from equal but distinct elements are unequal.
		g0_2 otherSource = ((BufferChain)other).source;
		if(this.source.size() != otherSource.size()) {
			return false;
		}

		// Processors are compared by identity.
		for(int i = 0; i < this.source.size(); ++i) {
			if(this.source.get(i) != otherSource.get(i)) {
				return false;
			}
		}

		return true;
	}

	@Override
	public final int hashCode() {
		return this.source.hashCode();
	}

	// Feeds input through the processors until none of them makes progress.
	public final void drain(ByteBuffer input) {
		boolean progressed;
		do {
			progressed = false;
			for(int i = 0; i <= this.lastIndex(); ++i) {
				// A stage runs only once its previous output has been fully read. A buffer that
				// still holds data blocks that stage for this pass.
				if(!this.buffers[i].hasRemaining()) {
					ArrayList processorList = this.processors;
					m_2 processor = (m_2)processorList.get(i);
					if(processor.a()) {
						if(!this.buffers[i].hasRemaining() && i < this.lastIndex()) {
							((m_2)processorList.get(i + 1)).e();
						}
					}
					else {
						ByteBuffer pending;
						if (i > 0) {
							// Input comes from the previous stage's output. The first stage reads
							// the caller's buffer while it has data, and otherwise reads m_2.a.
							pending = this.buffers[i - 1];
						} else if (input.hasRemaining()) {
							pending = input;
						} else {
							pending = m_2.a;
						}
						long remainingBefore = pending.remaining();
						processor.c(pending);
						this.buffers[i] = processor.b();
						// Progress means the stage consumed some input or produced output. Either
						// case forces another pass.
						progressed |= remainingBefore - pending.remaining() > 0L || this.buffers[i].hasRemaining();
					}
				}
			}
		}
		while(progressed);
	}
}
