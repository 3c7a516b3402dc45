package com.fenrenex.Model;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

import java.io.Serializable;

/**
 * One product of the ShopStyle API's "products" array, as Jackson reads it. salePrice is null
 * when the product is not on sale.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Product implements Parcelable, Serializable {

	private static final long serialVersionUID = 1L;

	public String clickUrl;
	public String description;
	public String priceLabel;
	public Double salePrice;
	public String salePriceLabel;
	public Brand brand;
	public Image image;

	public Product() {
	}

	public String GetBrandName() {
		return brand == null ? "" : brand.name;
	}

	public String GetOriginalImageUrl() {
		return image.sizes.original.url;
	}

	public String GetLargeImageUrl() {
		return image.sizes.large.url;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Brand implements Serializable {
		private static final long serialVersionUID = 1L;
		public String name;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Image implements Serializable {
		private static final long serialVersionUID = 1L;
		public ImageSizes sizes;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class ImageSizes implements Serializable {
		private static final long serialVersionUID = 1L;
		@JsonProperty("Large")
		public ImageSize large;
		@JsonProperty("Original")
		public ImageSize original;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class ImageSize implements Serializable {
		private static final long serialVersionUID = 1L;
		public String url;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(this);
	}

	public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
		public Product createFromParcel(Parcel in) {
			return (Product) in.readSerializable();
		}

		public Product[] newArray(int size) {
			return new Product[size];
		}
	};
}
