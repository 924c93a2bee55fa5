/*
 * Plain data holder for a movie entry that is passed between components as a Parcelable. It holds
 * string fields reached through getters and setters, a list of nested sample items, and a resume
 * position. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order. Only fields written there survive parceling.
 */
package com.example.myapplication;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class MovieItem implements Parcelable {
    /**
     * The Parcel constructor uses this creator through createTypedArrayList to rebuild each entry
     * of samples.
     */
    public static final Creator<MovieItem> CREATOR = new parcelables.IndexedCreator(18);
    /**
     * New items start at 0. The value is written to and read from the parcel last, as a long.
     */
    private long resumePosition = 0; // Posición de reanudación
    private String anio, descripcion, duracion, edad, genero, icono, iconoHorizontal, iconpng, name, type, url;
    /**
     * Nested items of the same type. A null list is written by writeTypedList as a -1 length and
     * read back as null.
     */
    private ArrayList<MovieItem> samples;
    private ArrayList<SeasonItem> temporadas; // Solo en series; pasa con la serie a su ficha

    /**
     * Leaves every string and samples null, and resumePosition at 0.
     */
    public MovieItem() {
    }

    public String getAnio() {
        return anio;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getDuracion() {
        return duracion;
    }

    public String getEdad() {
        return edad;
    }

    public String getGenero() {
        return genero;
    }

    public String getIcono() {
        return icono;
    }

    public String getIconoHorizontal() {
        return iconoHorizontal;
    }

    public String getIconpng() {
        return iconpng;
    }

    public String getName() {
        return name;
    }

    public long getResumePosition() {
        return resumePosition;
    }

    /**
     * Returns the stored list itself, so changes through it change this item's samples.
     */
    public ArrayList<MovieItem> getSamples() {
        return this.samples;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setAnio(String anio) {
        this.anio = anio;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setDuracion(String duracion) {
        this.duracion = duracion;
    }

    public void setEdad(String edad) {
        this.edad = edad;
    }

    public void setGenero(String genero) {
        this.genero = genero;
    }

    public void setIcono(String icono) {
        this.icono = icono;
    }

    public void setIconoHorizontal(String iconoHorizontal) {
        this.iconoHorizontal = iconoHorizontal;
    }

    public void setIconpng(String iconpng) {
        this.iconpng = iconpng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResumePosition(long j) {
        this.resumePosition = j;
    }

    public void setSamples(ArrayList<MovieItem> arrayList) {
        this.samples = arrayList;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeString(this.url);
        parcel.writeString(this.icono);
        parcel.writeString(this.iconoHorizontal);
        parcel.writeString(this.type);
        parcel.writeString(this.descripcion);
        parcel.writeString(this.iconpng);
        parcel.writeString(this.anio);
        parcel.writeString(this.genero);
        parcel.writeString(this.duracion);
        parcel.writeString(this.edad);
        parcel.writeTypedList(this.samples);
        parcel.writeLong(this.resumePosition);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, because a Parcel has no field
     * names.
     */
    public MovieItem(Parcel in) {
        this.name = in.readString();
        this.url = in.readString();
        this.icono = in.readString();
        this.iconoHorizontal = in.readString();
        this.type = in.readString();
        this.descripcion = in.readString();
        this.iconpng = in.readString();
        this.anio = in.readString();
        this.genero = in.readString();
        this.duracion = in.readString();
        this.edad = in.readString();
        // Each nested sample is rebuilt through CREATOR. The recursion ends at items whose samples
        // list is null or empty.
        this.samples = in.createTypedArrayList(MovieItem.CREATOR);
        this.resumePosition = in.readLong();
    }

    @Override
    public int describeContents() {
        // Returns 0: no file descriptors are written into the parcel.
        return 0;
    }
}
