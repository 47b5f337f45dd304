/*
 * Holds one reported file's name, status and last-modified time as a Hibernate entity that also
 * does its own data access. Reads go through retrieve, which joins the given Criterion objects
 * into one Criteria query. Writes go through updateData, which saves or updates this instance
 * inside a transaction. Both open a new session from one SessionFactory that every instance shares
 * and that is built on first use.
 */
package com.dalrario.arra.db.models;

import com.enterprisehorizons.exception.EHRuntimeException;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;
import org.hibernate.criterion.Criterion;

/**
 * A reported file and its processing status, stored through Hibernate (see hibernate.cfg.xml).
 */
@Entity
public class ReportingElement {

	/**
	 * Null until the first retrieve or updateData call reaches getSessionFactory, which builds it.
	 */
	private static SessionFactory sessionFactory = null;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private String name;

	private String currentStatus;

	@Temporal(TemporalType.TIMESTAMP)
	private Date modifiedDate;

	public ReportingElement() {
	}

	public void setCurrentStatus(String currentStatus) {
		this.currentStatus = currentStatus;
	}

	public void setModifiedDate(Date modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	/**
	 * Returns the rows that meet every Criterion in the collection.
	 */
	public List retrieve(Collection criteria) {
		try (Session session = getSessionFactory().openSession()) {
			Criteria query = session.createCriteria(ReportingElement.class);
			// Each element must be a Criterion, or the cast throws ClassCastException. Added
			// criteria are combined with AND, and an empty collection returns every row.
			for (Object criterion : criteria) {
				query.add((Criterion) criterion);
			}
			return query.list();
		}
	}

	/**
	 * Writes this row back in its own transaction.
	 */
	public void updateData() {
		try (Session session = getSessionFactory().openSession()) {
			Transaction tx = session.beginTransaction();
			try {
				session.saveOrUpdate(this);
				tx.commit();
			} catch (RuntimeException e) {
				// Rolls back before wrapping, so the failed write leaves no partial change. The
				// outer try-with-resources still closes the session.
				tx.rollback();
				throw new EHRuntimeException(e);
			}
		}
	}

	private static synchronized SessionFactory getSessionFactory() {
		if (sessionFactory == null) {
			// configure() with no argument reads hibernate.cfg.xml from the classpath. The
			// synchronized method keeps two concurrent first calls from building two factories.
			sessionFactory = new Configuration().configure().buildSessionFactory();
		}
		return sessionFactory;
	}
}
