/*
 * Wraps a single list of H5Type61ControlDevName entries, returned by reference and null until a
 * setter call or direct field write supplies one.
 */
package com.minerix.base.bean.h5type61;

import java.util.List;

public class H5Type61Bean {

    public List<H5Type61ControlDevName> control_devname;

    public List<H5Type61ControlDevName> getControl_devname() {
        return control_devname;
    }

    public void setControl_devname(List<H5Type61ControlDevName> control_devname) {
        this.control_devname = control_devname;
    }
}
