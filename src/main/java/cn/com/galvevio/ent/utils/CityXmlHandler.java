/*
 * Builds a province → city → district tree from a SAX parse of an XML document. startElement
 * creates a fresh model for each opening tag, and endElement attaches that model to its parent on
 * the matching closing tag. The three current* fields carry this state between callbacks, so the
 * handler relies on districts nesting inside cities and cities inside provinces. Call getProvinces
 * only after parsing has finished.
 */
package cn.com.galvevio.ent.utils;

import cn.com.galvevio.ent.model.entity.CityModel;
import cn.com.galvevio.ent.model.entity.DistrictModel;
import cn.com.galvevio.ent.model.entity.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CityXmlHandler extends DefaultHandler {
    private List<ProvinceModel> provinces = new ArrayList<>();
    ProvinceModel currentProvince = new ProvinceModel();
    CityModel currentCity = new CityModel();
    DistrictModel currentDistrict = new DistrictModel();

    /**
     * Returns the live list that parsing fills, not a copy.
     */
    public List<ProvinceModel> getProvinces() {
        return provinces;
    }


    @Override
    public void startDocument() throws SAXException {
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        if (qName.equals("province")) {
            currentProvince = new ProvinceModel();
            // Attributes are read by position, not by name, so the first attribute must be the
            // name.
            currentProvince.setName(attributes.getValue(0));
            currentProvince.setCityList(new ArrayList<CityModel>());
        }else if(qName.equals("city")){
            currentCity = new CityModel();
            currentCity.setName(attributes.getValue(0));
            currentCity.setDistrictList(new ArrayList<DistrictModel>());
        }else if(qName.equals("district")){
            currentDistrict = new DistrictModel();
            currentDistrict.setName(attributes.getValue(0));
            // A district's second attribute is taken as its zipcode.
            currentDistrict.setZipcode(attributes.getValue(1));
        }

    }


    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
    }


    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        if(qName.equals("district")){
            // The district is attached to whichever city is open at its closing tag, and the same
            // happens one level up for cities and provinces.
            currentCity.getDistrictList().add(currentDistrict);
        }else if(qName.equals("city")){
            currentProvince.getCityList().add(currentCity);
        }else if(qName.equals("province")){
            provinces.add(currentProvince);
        }
    }

}
