/*
 * Holds one record with an int id, a name, int status and days, a status label and a checked flag,
 * and can be serialised through java.io.Serializable. Equality compares all six fields, checked
 * included, so flipping checked changes whether two records count as equal. The hash is one
 * constant shared by every instance.
 */
package com.dorderel.wuhaienterprise.enity;

import java.io.Serializable;

public class BelongEnity implements Serializable{
       

		private int id;

		private String name;

		private int status;

		private int days;

		private String statusName;
		
        /**
         * Package-private, unlike the other fields, so classes in this package can read or write
         * it directly without isChecked and setChecked.
         */
        boolean checked;

		/**
		 * Uses getClass rather than instanceof, so an instance of a subclass never equals a
		 * BelongEnity. Strings are compared null-safely: two null names match, while a null and a
		 * non-null name do not.
		 */
		@Override
        public boolean equals(Object obj) {
                if (this == obj)
                        return true;
                if (obj == null)
                        return false;
                if (BelongEnity.class != obj.getClass())
                        return false;
                BelongEnity other = (BelongEnity) obj;
                if (id != other.id)
                        return false;
                if (status != other.status)
                        return false;
                if (days != other.days)
                        return false;
                if (checked != other.checked)
                        return false;
                // Both name and statusName follow the same pattern: null equals only null;
                // otherwise String.equals decides.
                if (name == null) {
                        if (other.name != null)
                                return false;
                } else if (!name.equals(other.name))
                        return false;
                if (statusName == null) {
                        if (other.statusName != null)
                                return false;
                } else if (!statusName.equals(other.statusName))
                        return false;
                return true;
        }
        
        public int getDays() {
            return days;
        }
        
        public int getId() {
            return id;
        }
        
        public String getName() {
            return name;
        }
        
        public int getStatus() {
            return status;
        }
        
        public String getStatusName() {
            return statusName;
        }
        
        public boolean isChecked() {
            return checked;
        }
        
        public void setChecked(boolean checked) {
            this.checked = checked;
        }
        
        public void setDays(int days) {
            this.days = days;
        }
        
        public void setId(int id) {
            this.id = id;
        }
        
        public void setName(String name) {
            this.name = name;
        }
        
        public void setStatus(int status) {
            this.status = status;
        }
        
        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }
        
        @Override
        public String toString() {
            return "BelongEnity{id=" + id + ", name='" + name + "', status="
                            + status + ", days=" + days + ", statusName='"
                            + statusName + "', checked=" + checked + "}";
        }
    	
    	/**
    	 * Returning 1 for every instance keeps the rule that equal objects share a hash, because
    	 * all objects share it. HashMap and HashSet therefore keep every instance in one bucket,
    	 * and each lookup compares against all entries with equals.
    	 */
    	@Override
    	public int hashCode() {
    		return 1;
    	}

}
