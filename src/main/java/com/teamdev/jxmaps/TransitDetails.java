package com.teamdev.jxmaps;

import javax.annotation.Nullable;

/**
 * A transit station information.
 */
public class TransitDetails extends MapObject {

    /**
     * The keys are snake_case (arrival_time, num_stops and so on) because they must match the
     * field names of the transit result object, not the camelCase Java names.
     */
    @JxMapsProperty
    private final Time.Property arrivalTime = new Time.Property("arrival_time");

    @JxMapsProperty
    private final Time.Property departureTime = new Time.Property("departure_time");

    @JxMapsProperty
    private final StringProperty headsign = new StringProperty("headsign");

    /**
     * The count is stored by IntegerProperty, and getNumStops narrows it to int.
     */
    @JxMapsProperty
    private final IntegerProperty numStops = new IntegerProperty("num_stops");

    /**
     * This holds the seconds between departures; getHeadway narrows it to int.
     */
    @JxMapsProperty
    private final IntegerProperty headway = new IntegerProperty("headway");

    @JxMapsProperty
    private final TransitLine.Property line = new TransitLine.Property("line");

    @JxMapsProperty
    private final TransitStop.Property arrivalStop = new TransitStop.Property("arrival_stop");

    @JxMapsProperty
    private final TransitStop.Property departureStop = new TransitStop.Property("departure_stop");

    @Deprecated
    public TransitDetails(Map map) {
        // The map argument is ignored; the result is the same as the no-arg constructor.
        this();
    }

    public TransitDetails() {}

    /**
     * The details on where this step would arrive
     *
     * @return details on where this step would arrive
     */
    public TransitStop getArrivalStop() {
        return arrivalStop.get();
    }

    public void setArrivalStop(TransitStop arrivalStop) {
        this.arrivalStop.set(arrivalStop);
    }

    /**
     * The time when this step will arrive.
     *
     * @return time when this step will arrive
     */
    public Time getArrivalTime() {
        return arrivalTime.get();
    }

    public void setArrivalTime(Time arrivalTime) {
        this.arrivalTime.set(arrivalTime);
    }

    /**
     * Details on where this step would depart.
     *
     * @return details on where this step would depart
     */
    public TransitStop getDepartureStop() {
        return departureStop.get();
    }

    public void setDepartureStop(@Nullable TransitStop departureStop) {
        // Only this setter is marked @Nullable; the other setters carry no such mark.
        this.departureStop.set(departureStop);
    }

    /**
     * The time when this step will depart.
     *
     * @return time when this step will depart
     */
    public Time getDepartureTime() {
        return departureTime.get();
    }

    public void setDepartureTime(Time departureTime) {
        this.departureTime.set(departureTime);
    }

    /**
     * Specifies the direction in which to travel on this line, as it is marked on the vehicle or at the departure stop.
     *
     * @return direction in which to travel on this line
     */
    public String getHeadsign() {
        return headsign.getValue();
    }

    public void setHeadsign(String headsign) {
        this.headsign.setValue(headsign);
    }

    /**
     * The expected number of seconds between departures from the same stop at this time.
     *
     * @return number in seconds between departures
     */
    public int getHeadway() {
        // The cast narrows the stored value to int, which holds whole seconds.
        return (int)headway.get();
    }

    public void setHeadway(int headway) {
        this.headway.set(headway);
    }

    /**
     * The number of stops in this step.
     *
     * @return number of stops in this step
     */
    public int getNumStops() {
        // This uses the same int narrowing as getHeadway.
        return (int)numStops.get();
    }

    public void setNumStops(int numStops) {
        this.numStops.set(numStops);
    }

    /**
     * The details of the transit line used in this step.
     *
     * @return details of the transit line used in this step
     */
    public TransitLine getLine() {
        return line.get();
    }

    public void setLine(TransitLine line) {
        this.line.set(line);
    }

    /**
     * Represents the {@link TransitDetails} object property type.
     *
     * @see TransitDetails
     */
    public static class Property extends MapObjectProperty<TransitDetails> {

        protected Property(String name) {
            // Each property starts with its own fresh TransitDetails.
            super(name, new TransitDetails());
        }

    }

}
