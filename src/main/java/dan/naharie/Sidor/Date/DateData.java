/*
 * Plain mutable day, month and year holder. compare orders two dates by year, then month, then
 * day.
 */
package dan.naharie.Sidor.Date;

public class DateData {

    public int day, month, year;

    public DateData() {
    }

    public DateData( int _day, int _month, int _year ) {
        this();
        set( _day, _month, _year );
    }

    public DateData( DateData _from ) {
        this();
        set( _from );
    }

    public void set (int _day, int _month, int _year) {
        day = _day;
        month = _month;
        year = _year;
    }

    public void set (DateData _from ) {
        day = _from.day;
        month = _from.month;
        year = _from.year;
    }

    public int compare( DateData other ) {
        // Only the sign is meaningful: (5,3,2020) against (1,4,2020) gives 3 - 4 = -1, so the day
        // difference is never reached.
        int dif = this.year-other.year;
        if( dif == 0 ) {
            dif = this.month - other.month;
            if( dif == 0 )
                dif = this.day - other.day;
        }
        return dif;
    }
}
