/*
 * Immutable value object describing one request to prepare content: its generation, token,
 * content, source and start position, compared field by field.
 */
package app.render;

import fg.Intrinsics;
import render.Content;

public final class PrepareRequest {
   public final long generation;
   public final long token;
   public final Content content;
   public final a2.a_2 source;
   public final long startFrom;

   public PrepareRequest(long generation, long token, Content content, a2.a_2 source, long startFrom) {
      super();
      Intrinsics.f(content, "content");
      this.generation = generation;
      this.token = token;
      this.content = content;
      this.source = source;
      this.startFrom = startFrom;
   }

   /**
    * Two requests are equal only when all five fields match, so requests differing in generation
    * or token alone count as different.
    */
   @Override
   public final boolean equals(Object other) {
      boolean result;
      label50: {
         if (this == other) {
            result = true;
         } else {
            if (other instanceof PrepareRequest) {
               PrepareRequest request = (PrepareRequest)other;
               if (this.generation == request.generation && this.token == request.token && Intrinsics.b(this.content, request.content) && Intrinsics.b(this.source, request.source) && this.startFrom == request.startFrom) {
                  result = true;
                  break label50;
               }
            }

            result = false;
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // Folds the fields in order with multiplier 31; for example, generation 1 and token 2 give
      // 1*31+2 = 33 before the content hash is folded in.
      return (((Long.hashCode(this.generation) * 31 + Long.hashCode(this.token)) * 31 + this.content.hashCode()) * 31 + this.source.hashCode()) * 31 + Long.hashCode(this.startFrom);
   }

   @Override
   public final String toString() {
      return "PrepareRequest(generation=" + this.generation + ", token=" + this.token + ", content=" + this.content + ", source=" + this.source + ", startFrom=" + this.startFrom + ")";
   }
}
