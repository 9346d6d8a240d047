/*
 * Abstract HTTP response body that exposes a content type, a length and an InputStream, with
 * string() to read the whole stream as text. create copies an InputStream into memory and returns
 * a body over that copy. newBuilder and Builder produce a body whose type, length and stream can
 * be overridden, while its close still reaches the body it was built from. The built body reads
 * the builder's fields on every call, so setters called after build() change what it returns.
 */
package com.sankuai.meituan.retrofit2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import okio.Buffer;

/**
 * An HTTP response body
 */
public abstract class ResponseBody implements Closeable {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Returns the Content-Type header value.
   */
  public abstract String contentType();

  /**
   * Returns the Content-Length header value.
   */
  public abstract long contentLength();


  /**
   * Returns the data stream.
   */
  public abstract InputStream source();

  /**
   * Returns the data in this response body decoded according to the Content-Type
   * header value using UTF-8 if it was not set.
   */
  public String string() {
    final ChangeQuickRedirect changeQuickRedirect = com.sankuai.meituan.retrofit2.ResponseBody.changeQuickRedirect;
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4567837)) {
        return (java.lang.String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4567837);
    }
    // result stays null if anything fails: a parse error, a read error or an unsupported charset
    // name all end in the empty catch, so callers must handle null as well as text.
    String result = null;
    InputStream is = null;
    try {
      String charset = null;
      // The charset comes from MediaType2 when it parses the content type and reports one, e.g. a
      // type carrying charset GBK gives "GBK"; no content type, an unparsable one, or one without
      // a charset falls back to UTF-8.
      if (contentType() != null) {
        MediaType2 mediaType = MediaType2.parse(contentType());
        if (mediaType != null && mediaType.charset() != null) {
          charset = mediaType.charset().name();
        }
      }
      if (charset == null) {
        charset = "UTF-8";
      }
      is = source();
      // The stream is read to its end into memory before decoding, so a multi-byte character is
      // never split, but a large body is held whole in memory.
      Buffer buffer = new Buffer();
      buffer.readFrom(is);
      result = new String(buffer.readByteArray(), charset);
    } catch (Throwable e) {
    } finally {
      // The stream is closed whether decoding succeeded or not, so string() consumes source();
      // errors from close are ignored, and the body's own close() is not called.
      if (is != null) {
        try {
          is.close();
        } catch (Throwable e2) {
        }
      }
    }
    return result;
  }

  /**
   * Does nothing by default; subclasses that hold resources override it.
   */
  @Override
  public void close() {
  }

  @Deprecated
  public static ResponseBody create(final String contentType, final long contentLength,
      InputStream input) throws IOException {
    final ChangeQuickRedirect changeQuickRedirect = com.sankuai.meituan.retrofit2.ResponseBody.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{contentType, new Long(contentLength), input}, null, changeQuickRedirect, 2370017)) {
            return (com.sankuai.meituan.retrofit2.ResponseBody) PatchProxy.accessDispatch(new Object[]{contentType, new Long(contentLength), input}, null, changeQuickRedirect, 2370017);
        }

    // input is read to its end into memory, and a null input yields an empty body; input itself is
    // not closed here, and contentLength is kept as passed without checking it against the bytes
    // read, e.g. -1 for ten bytes still reports -1.
    Buffer buffer = new Buffer();
    if (input != null) {
      buffer.readFrom(input);
    }
    // The same ByteArrayInputStream is returned on every source() call, so once string() has read
    // it, a second string() returns an empty string: closing a ByteArrayInputStream has no effect
    // and its position stays at the end.
    final java.io.ByteArrayInputStream byteStream = new java.io.ByteArrayInputStream(buffer.readByteArray());
    // The buffer has already handed all its bytes to the array, so closing it releases nothing the
    // new body needs.
    buffer.close();
    return new ResponseBody() {

      @Override
      public String contentType() {
        return contentType;
      }

      @Override
      public long contentLength() {
        return contentLength;
      }

      @Override
      public InputStream source() {
        return byteStream;
      }

      @Override
      public void close() {
        super.close();
      }
    };
  }

  /**
   * 新建ResponseBody builder
   *
   * @return ResponseBody builder
   */
  public Builder newBuilder() {
    final ChangeQuickRedirect changeQuickRedirect = com.sankuai.meituan.retrofit2.ResponseBody.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6448056)) {
            return (com.sankuai.meituan.retrofit2.ResponseBody.Builder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6448056);
        }
    // The builder starts from this body's type, length and stream and keeps a reference to it, so
    // the built body's close() closes this one too.
    return new Builder(this);
  }

    /**
     * ResponseBody Builder
     * 可以设置contentType contentLength stream
     * 非必须配置, 默认使用Builder实例化的ResponseBody
     */
  public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * These fields are read live by the built body; with the no-argument constructor,
         * contentLength starts at 0 and the others at null.
         */
        public String contentType;
    public long contentLength;
    public InputStream stream;

    public ResponseBody responseBody;

    public Builder(ResponseBody responseBody) {
      final ChangeQuickRedirect changeQuickRedirect = com.sankuai.meituan.retrofit2.ResponseBody.Builder.changeQuickRedirect;
            if (PatchProxy.isSupport(new Object[]{responseBody}, this, changeQuickRedirect, 9537037)) {
                PatchProxy.accessDispatch(new Object[]{responseBody}, this, changeQuickRedirect, 9537037);
                return;
            }
      // Copies contentType, contentLength and the stream, so the built body reads the original
      // content until setStream is called. A null responseBody throws NullPointerException.
      this.responseBody = responseBody;
      this.contentType = responseBody.contentType();
      this.contentLength = responseBody.contentLength();
      this.stream = responseBody.source();
    }

    /**
     * responseBody stays null, so close() on a body built from this builder closes nothing
     * upstream.
     */
    public Builder() {
    }

    /**
     * 设置content length
     */
    public Builder setContentLength(long contentLength) {
      final ChangeQuickRedirect changeQuickRedirect = com.sankuai.meituan.retrofit2.ResponseBody.Builder.changeQuickRedirect;
            if (PatchProxy.isSupport(new Object[]{new Long(contentLength)}, this, changeQuickRedirect, 16635687)) {
                return (com.sankuai.meituan.retrofit2.ResponseBody.Builder) PatchProxy.accessDispatch(new Object[]{new Long(contentLength)}, this, changeQuickRedirect, 16635687);
            }
      this.contentLength = contentLength;
      return this;
    }

        /**
         * 设置content type
         */
    public Builder setContentType(String contentType) {
      this.contentType = contentType;
      return this;
    }

        /**
         * 设置数据流
         */
    public Builder setStream(InputStream stream) {
      // Replaces only the stream that source() hands out; the body passed to the constructor, if
      // any, is still the one closed.
      this.stream = stream;
      return this;
    }

        /**
         * 生产ResponseBody实例
         */
    public ResponseBody build() {
      final ChangeQuickRedirect changeQuickRedirect = com.sankuai.meituan.retrofit2.ResponseBody.Builder.changeQuickRedirect;
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3515777)) {
                return (com.sankuai.meituan.retrofit2.ResponseBody) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3515777);
            }
      // Each getter resolves through Builder.this on every call rather than capturing values, so a
      // builder's later setter calls also change bodies it already built, and two bodies built
      // from one builder share a stream.
      return new ResponseBody() {
        @Override
        public String contentType() {
          return getContentType(Builder.this);
        }

        @Override
        public long contentLength() {
          return getContentLength(Builder.this);
        }

        @Override
        public InputStream source() {
          return getStream(Builder.this);
        }


        @Override
        public void close() {
          // Closes the body the builder was created from, then runs ResponseBody's empty close; a
          // stream set by setStream is closed here only if that original body's close() does so.
          if (getResponseBody(Builder.this) != null) {
            getResponseBody(Builder.this).close();
          }
          super.close();
        }
      };
    }

    /**
     * Static accessors that the anonymous body in build() uses to read the builder's current
     * fields.
     */
    public static String getContentType(Builder builder){
      return  builder.contentType;
    }

    public static  long getContentLength(Builder builder){
      return  builder.contentLength;
    }

    public static  InputStream getStream(Builder builder){
      return  builder.stream;
    }

    public static ResponseBody getResponseBody(Builder builder){
      return builder.responseBody;
    }
  }
}
